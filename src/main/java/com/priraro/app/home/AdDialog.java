/*
 * A dialog that shows one ad picture loaded from a fixed network address, with a close icon that
 * dismisses it. onCreate inflates the layout, then initView finds the three views and makes the
 * dialog their click listener, then initData starts the image load into ivAdImage. initData must
 * come after initView because the load needs ivAdImage to be set.
 */
package com.priraro.app.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;

public class AdDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public ImageView ivAdClose;
    public TextView tvScanContent;
    public ImageView ivAdImage;

    public AdDialog(Context context) {
        this(context, 0);
    }

    /**
     * themeResId goes straight to Dialog; the one-argument constructor passes 0.
     */
    public AdDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_ad, null);
        setContentView(contentView);
        initView(contentView);
        initData();
    }

    private void initData() {
        LoaderManager.getLoader().loadNet(ivAdImage, "https://cdn.example/fes/cms/2020/01/13/oxrgevtqzoo7h6rwwb5cktb4y9lkg1157504.jpg", null);
    }

    private void initView(View contentView) {
        tvScanContent = contentView.findViewById(R.id.tvScanContent);
        ivAdClose = contentView.findViewById(R.id.ivCloseAd);
        ivAdImage = contentView.findViewById(R.id.ivAdImage);
        ivAdClose.setOnClickListener(this);
        ivAdImage.setOnClickListener(this);
        tvScanContent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon's id has a case, so taps on the picture or the text reach here and
        // leave the dialog open.
        switch (v.getId()) {
            case R.id.ivCloseAd:
                this.dismiss();
                break;
        }
    }
}

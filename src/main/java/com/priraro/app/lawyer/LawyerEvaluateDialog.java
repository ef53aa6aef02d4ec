/*
 * Bottom-anchored dialog for rating a lawyer. It shows a five-star picker that starts fully
 * selected. onCreate inflates the layout, fits the window to the full screen width at the bottom,
 * then finds the views and sets up the stars. Submit passes the current star count to the optional
 * DoEvaluateListener and dismisses the dialog. Close dismisses it without calling the listener.
 */
package com.priraro.app.lawyer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.priraro.app.R;
import com.priraro.app.view.BigStarsView;

/**
 * 律师评价对话框.
 */

public class LawyerEvaluateDialog extends Dialog implements View.OnClickListener, BigStarsView.OnSelectStatusListener {

    public Context mContext;
    public ImageView ivClose;
    public BigStarsView starsView;
    public Button btnSubmit;

    public DoEvaluateListener listener;

    public LawyerEvaluateDialog(@NonNull Context context) {
        // A theme id of 0 makes Android use the default dialog theme.
        this(context, 0);
    }

    public LawyerEvaluateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent, so the window size is set explicitly below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_lawyer_evalute, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // The width fills the screen and the height wraps the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // initView must come before initData, because initData uses the starsView that initView
        // finds.
        initView(view);

        initData();
    }

    private void initData() {
        starsView.setOnSelectStatusListener(this);
        starsView.init(5);
        // The rating starts at five of five, so an untouched submit sends 5.
        starsView.starCount(5);
    }

    private void initView(View root) {
        ivClose = root.findViewById(R.id.ivClose);
        starsView = root.findViewById(R.id.starsView);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        ivClose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        //点击背景不关闭对话框
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked id is ignored.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btnSubmit:
                //提交评价
                submitEvaluate(starsView.getStars());
                break;
        }
    }

    private void submitEvaluate(int result) {
        // With no listener set, the rating is dropped, but the dialog still closes.
        if (listener != null) {
            listener.doEvaluate(result);
        }
        dismiss();
    }

    @Override
    public void onSelectStatus(View view, int position) {

    }

    public interface DoEvaluateListener {
        void doEvaluate(int result);
    }

    /**
     * The listener can be set any time before Submit is pressed, and a later call replaces the
     * earlier one.
     */
    public void setOnDoEvaluateListener(DoEvaluateListener listener) {
        this.listener = listener;
    }
}

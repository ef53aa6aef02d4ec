/*
 * Builds a centered two-button dialog from an inflated layout that holds a title, a message and
 * left and right buttons. The constructors inflate the layout, look up the four views and register
 * this dialog as their click handler, so every setter can be called on those views right away,
 * before show. A click on either button first dismisses the dialog. Then, if one was set through
 * setOnListener, it tells the OnListener which side was pressed.
 */
package com.priraro.app.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.priraro.app.R;

public class NormallDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Root of the inflated layout; setVisibility searches it for the view to show or hide.
     */
    public View contentView;
    public TextView tv_title;
    public TextView tv_msg;
    public Button btn_left;
    public Button btn_right;
    public Context context;
    public Bundle bundle;
    /**
     * Optional; while it is null a button click only dismisses the dialog.
     */
    public OnListener listener;

    public NormallDialog(Context context) {
        this(context, R.style.AwakenDialog, null);
    }

    @SuppressLint("InflateParams")
    public NormallDialog(Context context, Bundle bundle) {
        this(context, R.style.AwakenDialog, bundle);
    }

    /**
     * The two shorter constructors land here with the AwakenDialog style. The layout is inflated
     * with no parent, and its views are found and wired before setContent hands the root on.
     */
    @SuppressLint("InflateParams")
    public NormallDialog(Context context, int theme, Bundle bundle) {
        super(context, theme);
        this.context = context;
        this.bundle = bundle;

        contentView = getLayoutInflater().inflate(R.layout.dialog_normal, null);
        tv_title = contentView.findViewById(R.id.tv_title);
        tv_msg = contentView.findViewById(R.id.tv_msg);
        btn_left = contentView.findViewById(R.id.btn_left);
        btn_right = contentView.findViewById(R.id.btn_right);
        setContent(contentView, 0);
        setListener();
    }

    private void setListener() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    public TextView getMessageView() {
        return tv_msg;
    }

    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes before the callback, so the listener runs after this dialog is closed;
        // clicks from any other view fall through the switch untouched.
        switch (view.getId()) {
            case R.id.btn_left:
                dismiss();
                if (listener != null) {
                    listener.onLeftClick(view);
                }
                break;

            case R.id.btn_right:
                dismiss();
                if (listener != null) {
                    listener.onRightClick(view);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Runs when the dialog is first created; after CommonDialog's own onCreate, only the
        // window gravity is changed.
        window.setGravity(Gravity.CENTER);
    }

    public void setLeftButton(int resId) {
        btn_left.setText(resId);
    }

    public void setLeftButton(String text) {
        btn_left.setText(text);
    }

    /**
     * The int goes straight to setTextColor, which treats it as an ARGB color value.
     */
    public void setLeftButtonColor(int colorId) {
        btn_left.setTextColor(colorId);
    }

    @Override
    public void setMessage(int resId) {
        tv_msg.setText(resId);
    }

    @Override
    public void setMessage(String text) {
        tv_msg.setText(text);
    }

    public void setMessageSize(float size) {
        tv_msg.setTextSize(size);
    }

    public void setOnListener(OnListener listener) {
        this.listener = listener;
    }

    public void setRightButton(int resId) {
        btn_right.setText(resId);
    }

    public void setRightButton(String text) {
        btn_right.setText(text);
    }

    public void setRightButtonColor(int colorId) {
        btn_right.setTextColor(colorId);
    }

    @Override
    public void setTitle(int resId) {
        tv_title.setText(resId);
    }

    public void setTitle(String text) {
        tv_title.setText(text);
    }

    /**
     * res must be the id of a view inside contentView, and vis is View.VISIBLE, INVISIBLE or GONE;
     * for example, hiding btn_left with GONE leaves only the right button showing.
     */
    public void setVisibility(int res, int vis) {
        View v = contentView.findViewById(res);
        v.setVisibility(vis);
    }

    /**
     * Each method receives the button that was pressed, and both are called only after the dialog
     * has been dismissed.
     */
    public interface OnListener {

        public void onLeftClick(View view);

        public void onRightClick(View view);

    }

}

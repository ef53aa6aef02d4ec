/*
 * Shows a centered one-button notice, inflated from the submit-identify-success layout; its single
 * button only dismisses it. Callers can change or resize the message through the setters, which
 * act on the message view found in the constructor. setVisibility can show or hide other views
 * inside the layout.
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

public class SubmitSuccessDialog extends CommonDialog implements View.OnClickListener {

    public View contentView;
    public TextView tv_msg;
    public Button btn_know;
    public Context context;
    public Bundle bundle;

    public SubmitSuccessDialog(Context context) {
        this(context, R.style.AwakenDialog, null);
    }

    @SuppressLint("InflateParams")
    public SubmitSuccessDialog(Context context, Bundle bundle) {
        this(context, R.style.AwakenDialog, bundle);
    }

    /**
     * Views are looked up right after inflation, so the message setters work before the dialog is
     * shown.
     */
    @SuppressLint("InflateParams")
    public SubmitSuccessDialog(Context context, int theme, Bundle bundle) {
        super(context, theme);
        this.context = context;
        this.bundle = bundle;

        contentView = getLayoutInflater().inflate(R.layout.dialog_submit_identify_success, null);
        tv_msg = contentView.findViewById(R.id.tv_msg);
        btn_know = contentView.findViewById(R.id.btn_know);
        setContent(contentView, 0);
        setListener();
    }

    private void setListener() {
        btn_know.setOnClickListener(this);
    }

    public TextView getMessageView() {
        return tv_msg;
    }

    @Override
    public void onClick(View view) {
        // No listener is involved: the button only closes the dialog, and clicks from any other
        // view are ignored.
        switch (view.getId()) {
            case R.id.btn_know:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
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

    /**
     * res must be a view inside contentView; vis takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setVisibility(int res, int vis) {
        View v = contentView.findViewById(res);
        v.setVisibility(vis);
    }

}

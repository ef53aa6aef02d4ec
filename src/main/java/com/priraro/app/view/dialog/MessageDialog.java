/*
 * Shows a title and message with a close icon by putting the dialog_message layout into
 * CommonDialog's content frame. The title and message setters write that layout's own TextViews
 * instead of CommonDialog's header and scroll view, and the close icon is the only click this
 * class handles, dismissing the dialog. The Bundle is stored but not read here.
 */
package com.priraro.app.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraro.app.R;

public class MessageDialog extends CommonDialog implements View.OnClickListener {
    public Bundle bundle;
    public Context context;
    public View contentView;
    public TextView tv_title;
    public TextView tv_msg;
    public ImageView iv_close;

    public MessageDialog(Context context) {
        this(context, R.style.AwakenDialog, null);
    }

    public MessageDialog(Context context,Bundle bundle) {
        this(context,R.style.AwakenDialog,bundle);
    }

    @SuppressLint("InflateParams")
    public MessageDialog(Context context, int theme, Bundle bundle) {
        super(context, theme);
        this.context = context;
        this.bundle = bundle;
        contentView = getLayoutInflater().inflate(R.layout.dialog_message , null);
        tv_title = contentView.findViewById(R.id.tv_title);
        tv_msg = contentView.findViewById(R.id.tv_msg);
        iv_close = contentView.findViewById(R.id.iv_close);
        // Padding 0 leaves the spacing to the inflated layout.
        setContent(contentView , 0);
        iv_close.setOnClickListener(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                MessageDialog.this.dismiss();
                break;
            default:
                break;
        }
    }

    public void setVisibility(int id,int visibility) {
        // The id must exist inside dialog_message, since the lookup result is used without a null
        // check.
        contentView.findViewById(id).setVisibility(visibility);
    }

    @Override
    public void setMessage(int msgId) {
       tv_msg.setText(msgId);
    }

    @Override
    public void setMessage(String message) {
        // Plain text here, unlike CommonDialog, which parses the string as HTML.
        tv_msg.setText(message);
    }

    public void setMessageSize(float size) {
        tv_msg.setTextSize(size);
    }

    @Override
    public void setTitle(int titleId) {
        tv_title.setText(titleId);
    }

    /**
     * This overloads rather than overrides setTitle(CharSequence), so a call with a String goes
     * here while a CharSequence-typed value still reaches CommonDialog's header.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public TextView getMessageView() {
        return tv_msg;
    }

    public TextView getTitleView() {
        return tv_title;
    }
}

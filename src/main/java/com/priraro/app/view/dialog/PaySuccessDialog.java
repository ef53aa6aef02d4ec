/*
 * Shows a centered payment-success message with two buttons, built from its own layout. getContent
 * puts the message together from three string resources and draws the middle one in the app's
 * theme text color. onCreate puts that text into the message view when the dialog is first
 * created. Button clicks dismiss the dialog and then go to an optional NormallDialog.OnListener,
 * the same callback type that the two-button dialog uses.
 */
package com.priraro.app.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.priraro.app.R;

public class PaySuccessDialog extends CommonDialog implements View.OnClickListener {

    public View contentView;
    public TextView tv_msg;
    public Button btn_left;
    public Button btn_right;
    public Context context;
    public Bundle bundle;
    /**
     * Typed as NormallDialog.OnListener; it may stay null, and then the buttons only dismiss.
     */
    public NormallDialog.OnListener listener;

    public PaySuccessDialog(Context context) {
        this(context, R.style.AwakenDialog, null);
    }

    @SuppressLint("InflateParams")
    public PaySuccessDialog(Context context, Bundle bundle) {
        this(context, R.style.AwakenDialog, bundle);
    }

    @SuppressLint("InflateParams")
    public PaySuccessDialog(Context context, int theme, Bundle bundle) {
        super(context, theme);
        this.context = context;
        this.bundle = bundle;

        contentView = getLayoutInflater().inflate(R.layout.dialog_pay_success, null);
        tv_msg = contentView.findViewById(R.id.tv_msg);
        btn_left = contentView.findViewById(R.id.btn_left);
        btn_right = contentView.findViewById(R.id.btn_right);
        setContent(contentView, 0);
        setListener();
    }

    /**
     * Reads the start, middle and end strings on each call and joins them. For example, pieces of
     * length 4, 3 and 5 give a 12-character text, with the color span covering characters 4 to 6.
     */
    private SpannableStringBuilder getContent() {
        String str1 = getContext().getResources().getString(R.string.str_pay_succes_start);
        String str2 = getContext().getResources().getString(R.string.str_pay_succes_mid);
        String str3 = getContext().getResources().getString(R.string.str_pay_succes_end);

        SpannableString color1 = new SpannableString(str1);
        SpannableString color2 = new SpannableString(str2);
        SpannableString color3 = new SpannableString(str3);

        int themeColor = getContext().getResources().getColor(R.color.main_text_theme_color);
        // only the middle part is highlighted
        color2.setSpan(new ForegroundColorSpan(themeColor), 0, color2.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Appending SpannableStrings to the builder keeps their spans, so after joining the color
        // stays on the middle piece alone.
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(color1).append(color2).append(color3);
        return text;

    }

    private void setListener() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    public TextView getMessageView() {
        return tv_msg;
    }

    @Override
    public void onClick(View view) {
        // Same order as the two-button dialog: dismiss first, then notify the listener if one is
        // set; other view ids are ignored.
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
        window.setGravity(Gravity.CENTER);
        // This runs when the dialog is created on first show, so it replaces any text set through
        // setMessage before then; to change the message, call setMessage after show.
        tv_msg.setText(getContent());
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

    public void setOnListener(NormallDialog.OnListener listener) {
        this.listener = listener;
    }

    /**
     * res must name a view inside contentView, because the lookup goes through that root; vis is
     * View.VISIBLE, INVISIBLE or GONE.
     */
    public void setVisibility(int res, int vis) {
        View v = contentView.findViewById(res);
        v.setVisibility(vis);
    }

    public interface OnListener {
        public void onLeftClick(View view);

        public void onRightClick(View view);
    }

}

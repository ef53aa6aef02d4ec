/*
 * Builds a dialog shell from one inflated layout holding a header, a content frame and a
 * two-button bar, which init wires into public fields on every constructor path. Callers fill it
 * through setTitle, setSubTitle, setContent, setItems, setMessage and the button setters rather
 * than setContentView; each content setter replaces whatever the frame held before. The button
 * setters keep the divider between the buttons and the bar divider in step with which buttons are
 * visible. On tablets, onCreate narrows the window when the configured width fits the screen.
 */
package com.priraro.app.view.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.utils.TDevice;

public class CommonDialog extends Dialog {
    final public String TAG = this.getClass().getSimpleName();
    public FrameLayout container;
    public Button positiveBt, negativeBt;
    public View content;
    public DialogTitleView headerVw;
    /**
     * Fallback used by both button setters when no listener is given, so a button without a
     * listener just closes the dialog.
     */
    public DialogInterface.OnClickListener listener, dismissClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    public View barDivider, buttonDivider;

    /**
     * Field initialisers run after the Dialog constructor returns, so getContext() is already
     * usable here; this padding is the default for setContent(View) and the message text.
     */
    final public int contentPadding = (int) getContext().getResources().getDimension(R.dimen.global_dialog_padding);

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public CommonDialog(Context context) {
        this(context, R.style.dialog_common);
    }

    public TextView getTitleTextView() {
        return headerVw.titleTv;
    }

    @SuppressLint("InflateParams")
    @TargetApi(11)
    public void init(Context context){
        // With cancelable false the inherited back handling does not close the dialog, which is
        // why onBackPressed calls dismiss itself.
        setCancelable(false);
        // Android requires window features to be requested before any content view is set, so this
        // must stay ahead of the setContentView call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        content = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        headerVw = content.findViewById(R.id.dialog_header);
        container = content.findViewById(R.id.content_container);
        barDivider = content.findViewById(R.id.button_bar_divider);
        buttonDivider = content.findViewById(R.id.button_divder);

        positiveBt = content.findViewById(R.id.positive_bt);
        negativeBt = content.findViewById(R.id.negative_bt);

        // Goes to the Dialog implementation directly because this class's own setContentView
        // overloads are redirected.
        super.setContentView(content);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // This dismiss is what actually closes the dialog on back, since setCancelable(false)
        // stops the superclass call from cancelling.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: if the 360 value converts to 720 pixels and the screen is 1200 wide, the window
        // becomes 720 wide; on a screen 700 wide the default width stays.
        if (TDevice.isTablet()){
            int width = (int) TDevice.dpToPixel(360);
            if (width < TDevice.getScreenWidth()) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.width = width;
                getWindow().setAttributes(lp);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        //Refuse to implement!
        setContent(null);
    }

    public void setContent(View view, int padding) {
        // Clearing first means each call replaces the previous content instead of stacking views.
        container.removeAllViews();
        container.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(view, lp);
    }

    public void setItems(BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        ListView lv = new ListView(content.getContext());
        lv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Items are shown without separators and, through setContent(lv, 0), without frame
        // padding.
        lv.setDivider(null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(listener);
        setContent(lv, 0);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getResources().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence text) {
        // A null or empty title hides the whole header, subtitle included; any other text shows it
        // again.
        if(text == null || text.length() <= 0)
            headerVw.setVisibility(View.GONE);
        else {
            headerVw.titleTv.setText(text);
            headerVw.setVisibility(View.VISIBLE);
        }
    }

    public void setSubTitle(CharSequence text) {
        if(text != null && text.length() > 0) {
            headerVw.subTitleTv.setText(text);
            headerVw.subTitleTv.setVisibility(View.VISIBLE);
        }else
            headerVw.subTitleTv.setVisibility(View.GONE);
    }

    public void setSubTitle(int textResId) {
        setSubTitle(getContext().getResources().getString(textResId));
    }

    public void setMessage(String message) {
        // The string is parsed as HTML, so tags such as <b> render as formatting and a literal
        // angle bracket must be escaped.
        setMessage(Html.fromHtml(message));
    }

    public void setMessage(Spanned message) {
        // The ScrollView lets long text scroll; padding goes on the TextView because the frame
        // padding is set to 0 below.
        ScrollView sv = new ScrollView(getContext());
        sv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView contentTv = new TextView(getContext(), null, 0, R.style.dialog_pinterest_text);
        contentTv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
        contentTv.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
        contentTv.setLineSpacing(0, 1.3f);
        contentTv.setText(message);
        contentTv.setTextColor(getContext().getResources().getColor(R.color.black));
        sv.addView(contentTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        setContent(sv, 0);
    }

    public void setMessage(int msgId) {
        setMessage(getContext().getResources().getString(msgId));
    }

    public void setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getString(textId), listener);
    }

    public void setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getString(textId), listener);
    }

    /**
     * Empty text hides this button and the between-button divider; otherwise the divider shows
     * only if the positive button is also visible. Example: setPositiveButton("OK", null) then
     * setNegativeButton("Cancel", l) leaves both buttons and the divider visible. Both buttons
     * report which = 0, so a shared listener cannot tell them apart by that value.
     */
    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        if(!TextUtils.isEmpty(text)) {
            negativeBt.setText(text);
            negativeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(CommonDialog.this, 0);
                    else
                        dismissClick.onClick(CommonDialog.this, 0);
                }
            });
            negativeBt.setVisibility(View.VISIBLE);
            if(positiveBt.getVisibility() == View.VISIBLE)
                buttonDivider.setVisibility(View.VISIBLE);
        }else{
            negativeBt.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }

        // The bar divider shows whenever at least one button is visible.
        if(positiveBt.getVisibility() != View.VISIBLE && negativeBt.getVisibility() != View.VISIBLE)
            barDivider.setVisibility(View.GONE);
        else
            barDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors setNegativeButton, checking the negative button's visibility for the divider.
     */
    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        if(!TextUtils.isEmpty(text)) {
            positiveBt.setText(text);
            positiveBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(CommonDialog.this, 0);
                    else
                        dismissClick.onClick(CommonDialog.this, 0);
                }
            });
            positiveBt.setVisibility(View.VISIBLE);
            if(negativeBt.getVisibility() == View.VISIBLE)
                buttonDivider.setVisibility(View.VISIBLE);
        }else{
            positiveBt.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }

        if(positiveBt.getVisibility() != View.VISIBLE && negativeBt.getVisibility() != View.VISIBLE)
            barDivider.setVisibility(View.GONE);
        else
            barDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Content must go through setContent, which places views inside the frame and keeps the
        // header and buttons.
        throw new Error("Dialog: User setContent (View view) instead!");
    }

    @Override
    public void setContentView(View view) {
        setContentView(null, null);
    }

    public void setContent(View view) {
        setContent(view, contentPadding);
    }

}

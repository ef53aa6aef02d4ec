/*
 * A vertical LinearLayout with centred content that builds its own two TextViews in code: a bold
 * 17sp dark title and a 13sp grey subtitle that starts GONE, so only the title takes space until a
 * caller shows the subtitle. All three constructors end in init, so the bar looks the same whether
 * it is made in code or inflated from XML.
 */
package com.priraro.app.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DensityUtils;

/**
 * 对话框标题栏：标题 titleTv 和副标题 subTitleTv（默认隐藏），竖排居中。
 */
public class DialogTitleView extends LinearLayout {
    /**
     * Public so dialogs set the title and subtitle text directly on these views.
     */
    public TextView titleTv;
    public TextView subTitleTv;

    public DialogTitleView(Context context) {
        super(context);
        init(context);
    }

    public DialogTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DialogTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(12);
        // The value dp2px gives for 12 is used on the left, top and right; the bottom gets half of
        // it.
        setPadding(padding, padding, padding, padding / 2);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(0xFF333333);
        titleTv.setGravity(Gravity.CENTER);
        // Full width, so the centre gravity centres the text across the whole bar.
        addView(titleTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        subTitleTv = new TextView(context);
        subTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subTitleTv.setTextColor(0xFF999999);
        subTitleTv.setGravity(Gravity.CENTER);
        // GONE takes no space, so the 4dp top margin below only counts once a caller makes the
        // subtitle visible.
        subTitleTv.setVisibility(View.GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtils.dp2px(4);
        addView(subTitleTv, lp);
    }
}

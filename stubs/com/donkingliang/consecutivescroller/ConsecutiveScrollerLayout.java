// Stand-in for ConsecutiveScroller com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout: a vertical
// scroll container whose children (from XML or addView) are stacked in one vertical LinearLayout and scroll
// as one column.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

/**
 * The library's layout is its own ViewGroup and scrolls scrollable children, such as a
 * RecyclerView or WebView, through their content in turn. This stub only stacks the children in
 * one LinearLayout inside a NestedScrollView, so each child takes its wrap-content height.
 */
public class ConsecutiveScrollerLayout extends NestedScrollView {

    public final LinearLayout content;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        super.addView(content, -1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lays the children out again after one changed its height (e.g. a WebView
     * that finished loading).
     */
    public void checkLayoutChange() {
        content.requestLayout();
    }

    @Override
    public void addView(View child) {
        addView(child, -1);
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == content) {
            super.addView(child, index, params);
            return;
        }
        LinearLayout.LayoutParams lp;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
        } else {
            lp = new LinearLayout.LayoutParams(params);
        }
        if (params instanceof FrameLayout.LayoutParams) {
            lp.gravity = ((FrameLayout.LayoutParams) params).gravity;
        }
        content.addView(child, index, lp);
    }
}

/*
 * Shows a horizontal row of star images whose selected state marks a rating. init builds maxStar
 * ImageViews tagged 1 to maxStar. A tap on a star, or a call to starCount, goes through
 * updateView, which selects each star whose position is at most the index, stores the index in
 * starIndex and reports it to the listener. setOnSelectStatusListener must be called before init,
 * because init attaches click handlers only when a listener is already set.
 */
package com.priraro.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priraro.app.R;

public class BigStarsView extends LinearLayout {
    /**
     * Number of selected stars; 0 means none are selected.
     */
    public int starIndex = 0;
    public int maxStar = 0;

    public OnSelectStatusListener listener;

    /**
     * Each star is 26dp square with 8dp on both sides, so one slot takes 42dp of width.
     */
    private LinearLayout.LayoutParams getStarLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                dip2px(26),
                dip2px(26));
        lp.leftMargin = dip2px(8);
        lp.rightMargin = dip2px(8);
        return lp;
    }

    private void updateView(int index) {
        this.starIndex = index;
        int count = getChildCount();
        int num = 0;
        while (num < count) {
            View child = getChildAt(num);
            num++;
            // num has already been advanced, so it is the 1-based position: index 3 selects the
            // first three children, and 0 clears them all.
            if (num <= index) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
        if (null != listener) {
            listener.onSelectStatus(this, starIndex);
        }
    }

    public int dip2px(float dipValue) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 26dp at density 2.75 gives
        // 71.5 + 0.5, which truncates to 72.
        return (int) (dipValue * density + 0.5f);
    }

    public int getMaxStar() {
        return maxStar;
    }

    public int getStars() {
        return starIndex;
    }
    /**
     * A second call appends more stars after the existing children instead of replacing them.
     */
    public void init(int maxStar) {
        this.maxStar = maxStar;
        int num = 0;
        setOrientation(LinearLayout.HORIZONTAL);
        while (num < maxStar) {
            ImageView imageView = new ImageView(getContext());
            num++;
            // The tag holds the 1-based position that the click handler later passes to
            // updateView.
            imageView.setTag(num);
            if (null != listener) {
                imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (null != tag && tag instanceof Integer) {
                            updateView((Integer) tag);
                        }
                    }

                });
            }

            imageView.setImageResource(R.drawable.selector_star);
            addView(imageView, getStarLayoutParams());
        }

    }

    public void setOnSelectStatusListener(OnSelectStatusListener listener) {
        this.listener = listener;
    }

    public void starCount(int starIndex) {
        updateView(starIndex);
    }

    public BigStarsView(Context context) {
        super(context);
    }

    public BigStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigStarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSelectStatusListener {
        void onSelectStatus(View view, int starIndex);
    }
}

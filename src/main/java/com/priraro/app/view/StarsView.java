package com.priraro.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 小号星级条：与 BigStarsView 相同（init 添加星星，starCount 设置点亮个数），星星为 14dp，间距 2dp。
 */
public class StarsView extends BigStarsView {

    public StarsView(Context context) {
        super(context);
    }

    public StarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds maxStar stars like BigStarsView, then shrinks every star to the small size.
     */
    @Override
    public void init(int maxStar) {
        super.init(maxStar);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip2px(14), dip2px(14));
            lp.leftMargin = dip2px(2);
            lp.rightMargin = dip2px(2);
            child.setLayoutParams(lp);
        }
    }
}

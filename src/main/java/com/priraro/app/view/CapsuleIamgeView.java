/*
 * Sizes the image to the full offered width and derives the height from the drawable's own aspect
 * ratio, plus vertical padding; with no drawable, normal image measuring applies.
 */
package com.priraro.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * CapsuleIamgeView，按图片原来的宽高比来动态算View的高度
 */
public class CapsuleIamgeView extends AppCompatImageView {
    public CapsuleIamgeView(Context context) {
        super(context);
    }

    public CapsuleIamgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapsuleIamgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 300 with a 600x200 drawable gives ceil(300*200/600) = 100, plus
            // top and bottom padding; the height spec is ignored.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth()) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

/*
 * Clips the image view's drawing to a rounded rectangle; a non-square view therefore draws a pill
 * shape rather than a circle.
 */
package com.priraro.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：按圆角半径裁剪绘制区域。半径为宽高较小值的一半，即圆形。
 */
public class RoundImageView extends AppCompatImageView {
    public Path clipPath = new Path();
    public RectF clipRect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero, so drawing goes unclipped.
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Example: a 200x100 view gives r = 50, so each short end is a half circle.
        float r = Math.min(width, height) / 2f;
        clipRect.set(0, 0, width, height);
        clipPath.reset();
        clipPath.addRoundRect(clipRect, r, r, Path.Direction.CW);
        // Restoring to this save count keeps the clip from affecting later drawing on the same
        // canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

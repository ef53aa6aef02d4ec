// Stand-in for Broccoli's BroccoliGradientDrawable (me.samlss.broccoli): a placeholder of one colour with
// a band of a second colour sweeping across it, from left to right, once per duration.
package me.samlss.broccoli;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

public class BroccoliGradientDrawable extends GradientDrawable {
    private final int sourceColor;
    private final int destColor;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator;
    private float progress;

    public BroccoliGradientDrawable(int sourceColor, int destColor, float radius, int duration, TimeInterpolator interpolator) {
        this.sourceColor = sourceColor;
        this.destColor = destColor;
        this.radius = radius;
        setColor(sourceColor);
        setCornerRadius(radius);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    void stop() {
        animator.cancel();
        progress = 0f;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width();
        float x = bounds.left - width + 2 * width * progress;
        paint.setShader(new LinearGradient(x, 0, x + width, 0, new int[]{sourceColor, destColor, sourceColor},
                null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(bounds), radius, radius, paint);
    }
}

/*
 * Draws three filled dots that circle a small path centred in the view, giving a looping loading
 * indicator. An infinite, linear ValueAnimator writes its 0–1 progress into mAnimator and
 * invalidates the view, and draw() turns that progress into three path positions one third of the
 * path length apart. Each dot keeps a fixed column (left, centre or right) and takes only its
 * height from the path, while its radius grows or shrinks with that height. onSizeChanged must run
 * before the first draw because it builds mPathMeasure. The animation starts on attach to a window
 * and is cancelled on detach.
 */
package com.priraro.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.priraro.app.R;

/**
 * 自定义View，定制了一个Loading动画效果，它使用到了ValueAnimator配合Path、PathMeasure实现
 */
public class LoadingView extends View
{

    public int mHeight; //控件的高度

    public int mWidth; //控件的宽度

    public int mMinHeight; //控件最小高度，小于这个高度都会转成它

    public int mMinWidth; //控件最小宽度，小于这个宽度都会转成它

    public Paint mLeftPaint; //左点画笔

    public Paint mMiddlePaint; //中间点画笔

    public Paint mRightPaint; //右点画笔

    public long mDuration = 1200; //动画的周期

    /**
     * Stays null until the first onSizeChanged, and draw() dereferences it without a check.
     */
    public PathMeasure mPathMeasure; //在onSizeChanged中通过Path进行初始化

    /**
     * Written only by the animator's update listener and read by draw() and the three position
     * methods.
     */
    public float mAnimator; //动画返回值，0-1的比例

    public float mDefaultPointRedius; //默认点半径

    public float mMiddlePointRedius; //中间点半径，初始化为默认半径

    public float mRightPointRedius; //右点半径，初始化为默认半径

    /**
     * The three per-dot radii are recomputed and overwritten on every draw, so the initial values
     * only matter before the first frame.
     */
    public float mLeftPointRedius; //左点半径，初始化为默认半径

    public float mRediusOffset; //小球半径增量

    public float mLoadingRedius; //小球Path路径圆半径

    public int mLeftColor; //左点颜色

    public int mMiddlleColor; //中间颜色

    public int mRightColor; //右点颜色

    public ValueAnimator mValueAnimator; //值动画

    public LoadingView(Context context)
    {
        this(context, null);
    }

    public LoadingView(final Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        //把xml的属性拿过来，以及给默认值
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyleAttr, 0);
        // Styleable entries are read by index, so these indices must match the attribute order
        // declared for LoadingView; each default is converted from dp first.
        mDefaultPointRedius =
                typedArray.getDimensionPixelSize(0,
                        (int) dpToPixel(1.5f));
        mRediusOffset = typedArray.getDimensionPixelSize(1,
                (int) dpToPixel(1f));
        mLoadingRedius =
                typedArray.getDimensionPixelSize(4,
                        (int) dpToPixel(6f));
        mLeftColor =
                typedArray.getColor(3, Color.parseColor("#A4CA00"));
        mMiddlleColor =
                typedArray.getColor(5, Color.parseColor("#ABC837"));
        mRightColor =
                typedArray.getColor(6, Color.parseColor("#22A4CA00"));
        // The TypedArray must be recycled, and every value is copied into a field above before
        // this call.
        typedArray.recycle();

        // initPaint reads the colour fields, so it must come after the TypedArray values are
        // stored.
        initMinValue(); //初始化最小宽高和小球的半径
        initPaint(); //实例化画笔
        initAnimator(); //实例化动画
    }

    /**
     * dp转pixel
     */
    private float dpToPixel(final float dp)
    {
        // Scales by densityDpi over the 160 dpi baseline, so on a 480 dpi screen the factor is 3
        // and 6dp becomes 18px.
        return dp * ((float) getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * 获取屏幕信息
     */
    private DisplayMetrics getDisplayMetrics()
    {
        // Builds a fresh DisplayMetrics from the default display on every call, so each dp
        // conversion queries the WindowManager again.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 初始化等待点画笔
     */
    private void initPaint()
    {
        mLeftPaint = new Paint();
        mLeftPaint.setAntiAlias(true);
        mLeftPaint.setStyle(Paint.Style.FILL);
        mLeftPaint.setColor(mLeftColor);

        mMiddlePaint = new Paint();
        mMiddlePaint.setAntiAlias(true);
        mMiddlePaint.setStyle(Paint.Style.FILL);
        mMiddlePaint.setColor(mMiddlleColor);

        mRightPaint = new Paint();
        mRightPaint.setAntiAlias(true);
        mRightPaint.setStyle(Paint.Style.FILL);
        mRightPaint.setColor(mRightColor);

    }

    /**
     * 初始化控件宽高
     */
    private void initMeasureWH(int w, int h)
    {
        // When a dimension is clamped, the stored size is larger than the view's real size, so the
        // path centre is computed from the clamped value.
        mWidth = w;
        mHeight = h;

        //宽高不足允许的最小值时取最小值
        if (mWidth < mMinWidth)
        {
            mWidth = mMinWidth;
        }
        if (mHeight < mMinHeight)
        {
            mHeight = mMinHeight;
        }
    }

    /**
     * 初始化最小值
     */
    private void initMinValue()
    {
        // These floors apply only to the internal size used for the path centre and do not change
        // how the view is measured.
        mMinWidth = (int) dpToPixel(15);
        mMinHeight = (int) dpToPixel(5);

        mLeftPointRedius = mDefaultPointRedius;
        mMiddlePointRedius = mDefaultPointRedius;
        mRightPointRedius = mDefaultPointRedius;
    }

    /**
     * 初始化属性动画
     */
    private void initAnimator()
    {
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(mDuration);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        // INFINITE with RESTART jumps from 1 back to 0 each cycle; draw's last branch covers both
        // ends of the cycle, so the wrap is seamless.
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                mAnimator = (float) valueAnimator.getAnimatedValue();

                // Each update triggers a redraw, so the dots advance once per animation frame.
                invalidate();
            }
        });

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        initMeasureWH(w, h);

        // mWidth / 2 and mHeight / 2 are integer divisions, so a 45px width gives a centre x of
        // 22, not 22.5.
        Path mPath = new Path();
        mPath.addCircle(mWidth / 2, mHeight / 2, mLoadingRedius, Path.Direction.CCW);
        mPathMeasure = new PathMeasure();
        // forceClosed is false, but addCircle already produces a closed contour, so getLength is
        // the full circumference.
        mPathMeasure.setPath(mPath, false);

    }

    @Override
    public void draw(Canvas canvas)
    {
        // The circle order inside each branch is the z-order, because the circle drawn last
        // appears on top.
        super.draw(canvas);

        //按动画进度分段，决定三个点的绘制顺序，后画的点显示在上层
        if (0.083333336f < mAnimator && mAnimator <= 0.25f)
        {
            drawRightCircle(canvas, getPathMeasureRightPos());

            drawLeftCircle(canvas, getPathMeasureLeftPos());

            drawMiddleCircle(canvas, getPathMeasureMiddlePos());
        }
        else if (0.25f < mAnimator && mAnimator <= 0.41666666f)
        {
            drawRightCircle(canvas, getPathMeasureRightPos());

            drawMiddleCircle(canvas, getPathMeasureMiddlePos());

            drawLeftCircle(canvas, getPathMeasureLeftPos());
        }
        else if (0.41666666f < mAnimator && mAnimator <= 0.5833333f)
        {
            drawMiddleCircle(canvas, getPathMeasureMiddlePos());

            drawRightCircle(canvas, getPathMeasureRightPos());

            drawLeftCircle(canvas, getPathMeasureLeftPos());
        }
        else if (0.5833333f < mAnimator && mAnimator <= 0.75f)
        {
            drawMiddleCircle(canvas, getPathMeasureMiddlePos());

            drawLeftCircle(canvas, getPathMeasureLeftPos());

            drawRightCircle(canvas, getPathMeasureRightPos());
        }
        else if (0.75f < mAnimator && mAnimator <= 0.9166667f)
        {
            drawLeftCircle(canvas, getPathMeasureLeftPos());

            drawMiddleCircle(canvas, getPathMeasureMiddlePos());

            drawRightCircle(canvas, getPathMeasureRightPos());
        }
        else if (0.9166667f < mAnimator || mAnimator <= 0.083333336f)
        {
            drawLeftCircle(canvas, getPathMeasureLeftPos());

            drawRightCircle(canvas, getPathMeasureRightPos());

            drawMiddleCircle(canvas, getPathMeasureMiddlePos());
        }

    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Restarts from zero on every attach, and onDetachedFromWindow cancels it so it stops
        // invalidating a detached view.
        mValueAnimator.start();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (mValueAnimator != null)
        {
            mValueAnimator.cancel();
        }
    }

    /**
     * 获取左等待点圆形半径
     */
    private float getLeftRadius(float[] pathMeasureLeftPos)
    {
        // The path y lies within centre ± mLoadingRedius, so the radius ranges over default ±
        // offset. With default 4.5px, offset 3px and a path radius of 18px, the bottom of the
        // circle gives 7.5px and the top gives 1.5px.
        mLeftPointRedius = (mDefaultPointRedius
                + (mRediusOffset * ((float) (pathMeasureLeftPos[1] - mHeight / 2)) / mLoadingRedius));

        return mLeftPointRedius;
    }

    /**
     * 获取中间等待点圆形半径
     */
    private float getMiddleRadius(float[] pathMeasureMiddlePos)
    {
        // Uses the same height-to-radius mapping as the left dot, applied to the middle position.
        mMiddlePointRedius = (mDefaultPointRedius
                + (mRediusOffset * ((float) (pathMeasureMiddlePos[1] - mHeight / 2)) / mLoadingRedius));

        return mMiddlePointRedius;
    }

    /**
     * 获取右等待点圆形半径
     */
    private float getRightRadius(float[] pathMeasureRightPos)
    {
        // Uses the same height-to-radius mapping as the left dot, applied to the right position.
        mRightPointRedius = (mDefaultPointRedius
                + (mRediusOffset * ((float) (pathMeasureRightPos[1] - mHeight / 2)) / mLoadingRedius));

        return mRightPointRedius;
    }

    /**
     * 画左等待点
     */
    private void drawLeftCircle(Canvas canvas, float[] pathMeasureLeftPos)
    {
        float leftPath[] = getLeftPath(pathMeasureLeftPos);

        // Only the y of the path position is used for placement, while the full position feeds the
        // radius.
        canvas.drawCircle(leftPath[0], leftPath[1], getLeftRadius(pathMeasureLeftPos), mLeftPaint);

    }

    /**
     * 画中间等待点
     */
    private void drawMiddleCircle(Canvas canvas, float[] pathMeasureMiddlePos)
    {
        float middlePath[] = getMiddlePath(pathMeasureMiddlePos);

        canvas.drawCircle(middlePath[0], middlePath[1], getMiddleRadius(pathMeasureMiddlePos),
                mMiddlePaint);

    }

    /**
     * 画右等待点
     */
    private void drawRightCircle(Canvas canvas, float[] rightPos)
    {
        float rightPath[] = getRightPath(rightPos);

        canvas.drawCircle(rightPath[0], rightPath[1], getRightRadius(rightPos), mRightPaint);

    }

    /**
     * 获取左等待点路径位置
     *
     * @param pathMeasureLeftPos The left point of the wait path
     *
     * @return The left point of the wait path after the measure
     */
    private float[] getLeftPath(float[] pathMeasureLeftPos)
    {
        // The x is pinned one path radius left of centre; only y comes from the path.
        return new float[]{mWidth / 2 - mLoadingRedius, pathMeasureLeftPos[1]};
    }

    /**
     * 获取右等待点路径位置
     */
    private float[] getRightPath(float[] pathMeasureRightPos)
    {
        // The x is pinned one path radius right of centre.
        return new float[]{mWidth / 2 + mLoadingRedius, pathMeasureRightPos[1]};
    }

    /**
     * 获取中间等待点路径位置
     */
    private float[] getMiddlePath(float[] pathMeasureMiddlePos)
    {
        // The x is pinned at the horizontal centre.
        return new float[]{mWidth / 2, pathMeasureMiddlePos[1]};
    }

    /**
     * 获取左等待点PathMeasure路径位置
     */
    private float[] getPathMeasureLeftPos()
    {
        float pos[] = new float[2];
        float length = mPathMeasure.getLength();
        // Offsets the left dot a third of the path ahead of the right dot. With length 100 and
        // progress 0.8, the distance is 80 + 33.3 = 113.3, which wraps to 13.3.
        float mLeftDistance = mAnimator * length + length / 3f * 1;
        if (mLeftDistance >= length)
        {
            mLeftDistance -= length;
        }
        mPathMeasure.getPosTan(mLeftDistance, pos, null);
        return pos;
    }

    /**
     * 获取中间等待点PathMeasure路径位置
     */
    private float[] getPathMeasureMiddlePos()
    {
        float pos[] = new float[2];
        float length = mPathMeasure.getLength();
        // Offsets the middle dot two thirds ahead, using the same wrap-around. With length 100 and
        // progress 0.5, 50 + 66.7 = 116.7 wraps to 16.7.
        float middleDistance = mAnimator * length + length / 3f * 2;
        if (middleDistance >= length)
        {
            middleDistance -= length;
        }
        mPathMeasure.getPosTan(middleDistance, pos, null);
        return pos;
    }

    /**
     * 获取右等待点PathMeasure路径位置
     */
    private float[] getPathMeasureRightPos()
    {
        float pos[] = new float[2];
        float length = mPathMeasure.getLength();
        // Needs no wrap because progress never exceeds 1, so the distance stays within 0..length.
        float mRightDistance = length * mAnimator;
        mPathMeasure.getPosTan(mRightDistance, pos, null);
        return pos;
    }
}

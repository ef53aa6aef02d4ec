/*
 * Builds Broccoli placeholder parameters for a view: a drawable that covers it, plus an optional
 * looping scale animation. Each builder pairs the view with a freshly created drawable, so no two
 * placeholders share one. Shapes come from createOvalDrawable and createRectangleDrawable, and
 * colors from getPlaceHolderColor. BaseShimmerQuickAdapter uses getGradientDrawableParameter for
 * every leaf view it covers.
 */
package com.priraro.app.base.shimmer;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;

public class PlaceholderHelper {

    /**
     * Returns a BroccoliGradientDrawable that animates between the two colors with a linear
     * interpolator.
     */
    public static BroccoliGradientDrawable createGradientDrawable(int startColor, int endColor) {
        return new BroccoliGradientDrawable(startColor, endColor, 0f, 1000, new LinearInterpolator());
    }

    public static GradientDrawable createOvalDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * The radius rounds all four corners. Zero gives sharp corners, as in
     * getRectangleDrawableParameter.
     */
    public static GradientDrawable createRectangleDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Fades from the shared placeholder gray toward #FBFBFB, which is lighter, so the gradient
     * reads as a moving highlight.
     */
    public static PlaceholderParameter getGradientDrawableParameter(View v) {
        int startColor = getPlaceHolderColor();
        int endColor = Color.parseColor("#FBFBFB");

        PlaceholderParameter.Builder paramsBuilder = new PlaceholderParameter.Builder();
        BroccoliGradientDrawable drawable = PlaceholderHelper.createGradientDrawable(startColor, endColor);
        paramsBuilder.setView(v);
        paramsBuilder.setDrawable(drawable);
        return paramsBuilder.build();
    }

    public static PlaceholderParameter getOvalDrawableParameter(View v) {
        int color = getPlaceHolderColor();

        PlaceholderParameter.Builder paramsBuilder = new PlaceholderParameter.Builder();
        GradientDrawable drawable = PlaceholderHelper.createOvalDrawable(color);
        paramsBuilder.setView(v);
        paramsBuilder.setDrawable(drawable);
        return paramsBuilder.build();
    }

    public static PlaceholderParameter getOvalDrawableScaleAnimParameter(View v) {
        int color = getPlaceHolderColor();

        // Scales both axes from half size to full around the view's center. Each 800 ms pass
        // reverses, and the loop repeats forever, so the oval pulses in place.
        ScaleAnimation anim = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(800);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        PlaceholderParameter.Builder builder = new PlaceholderParameter.Builder();
        GradientDrawable gradientDrawable = createOvalDrawable(color);
        builder.setView(v);
        builder.setAnimation(anim);
        builder.setDrawable(gradientDrawable);
        return builder.build();
    }

    public static int getPlaceHolderColor() {
        return Color.parseColor("#EFEFEF");
    }

    public static PlaceholderParameter getRectangleDrawableParameter(View v) {
        int color = getPlaceHolderColor();

        PlaceholderParameter.Builder builder = new PlaceholderParameter.Builder();
        GradientDrawable gradientDrawable = PlaceholderHelper.createRectangleDrawable(color, 0);
        builder.setView(v);
        builder.setDrawable(gradientDrawable);
        return builder.build();
    }

    public static PlaceholderParameter getRectangleDrawableScaleAnimParameter(View v) {
        int color = getPlaceHolderColor();

        // Only the X axis scales, from 0.3 to 1; Y stays at 1. With no pivot given, scaling
        // anchors at the left edge, so the bar grows rightward. Each 600 ms pass reverses and
        // repeats forever, on a rectangle with a 5-pixel corner radius.
        ScaleAnimation anim = new ScaleAnimation(0.3f, 1f, 1f, 1f);
        anim.setDuration(600);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        PlaceholderParameter.Builder builder = new PlaceholderParameter.Builder();
        GradientDrawable gradientDrawable = createRectangleDrawable(color, 5.0f);
        builder.setView(v);
        builder.setAnimation(anim);
        builder.setDrawable(gradientDrawable);
        return builder.build();
    }
}

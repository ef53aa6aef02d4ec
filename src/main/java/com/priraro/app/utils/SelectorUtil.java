package com.priraro.app.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Selectors built from remote images, e.g. tab icons whose normal and selected pictures come from
 * the server.
 */
public class SelectorUtil {

    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_NORMAL = {};

    /**
     * Loads both images and sets on imageView a selector that shows selectedUrl when the view is
     * selected or pressed and normalUrl otherwise. Each image is put in as soon as it arrives; an
     * empty selectedUrl uses normalUrl for every state. clazz names the caller in the log.
     */
    public static void addSeletorFromNet(Class<?> clazz, String normalUrl, String selectedUrl, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        final String tag = clazz == null ? "SelectorUtil" : clazz.getSimpleName();
        final Drawable[] drawables = new Drawable[2];
        final String pressedUrl = TextUtils.isEmpty(selectedUrl) ? normalUrl : selectedUrl;
        load(tag, normalUrl, imageView, drawables, 0);
        load(tag, pressedUrl, imageView, drawables, 1);
    }

    private static void load(final String tag, final String url, final ImageView imageView,
                             final Drawable[] drawables, final int index) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                drawables[index] = resource;
                imageView.setImageDrawable(build(drawables));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Log.d(tag, "selector image failed: " + url);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                drawables[index] = null;
            }
        });
    }

    private static StateListDrawable build(Drawable[] drawables) {
        StateListDrawable selector = new StateListDrawable();
        Drawable normal = drawables[0];
        Drawable selected = drawables[1] != null ? drawables[1] : normal;
        if (selected != null) {
            selector.addState(STATE_SELECTED, selected.getConstantState() == null
                    ? selected : selected.getConstantState().newDrawable());
            selector.addState(STATE_PRESSED, selected.getConstantState() == null
                    ? selected : selected.getConstantState().newDrawable());
        }
        if (normal != null) {
            selector.addState(STATE_NORMAL, normal);
        }
        return selector;
    }
}

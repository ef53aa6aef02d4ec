/*
 * Implements ILoader on top of Glide. Each public load method starts a Glide request from the
 * target view's context for one source (asset, file, URL or resource id). It then passes the
 * request to the private load helper, which turns Options into RequestOptions and loads into the
 * view. init only checks that Glide is on the classpath.
 */
package com.priraro.app.base.loader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideLoader implements ILoader {

    private RequestManager getRequestManager(Context ctx) {
        return Glide.with(ctx);
    }

    /**
     * Null options fall back to defaults. A positive roundedCorner center-crops first and then
     * rounds, so the corners are cut on the cropped image; for example, 8 gives an 8-pixel radius.
     * Without a loading resource, a light gray ColorDrawable shows while loading.
     */
    private void load(RequestBuilder<Drawable> requestBuilder, ImageView view, Options options) {
        if (options == null) {
            options = Options.defaultOptions();
        }
        RequestOptions requestOptions = new RequestOptions();
        if (options.roundedCorner > 0) {
            requestOptions.transform(new CenterCrop(), new RoundedCorners(options.roundedCorner));
        }
        // -1 means no resource configured
        if (options.loadingResId != -1) {
            requestOptions.placeholder(options.loadingResId);
        } else {
            requestOptions.placeholder(new ColorDrawable(Color.LTGRAY));
        }
        if (options.loadErrorResId != -1) {
            requestOptions.error(options.loadErrorResId);
        }
        requestBuilder.apply(requestOptions).into(view);
    }

    @Override
    public void clearDiskCache(Context ctx) {
        // Glide requires disk cache clearing off the main thread, so call this from a background
        // thread.
        Glide.get(ctx).clearDiskCache();
    }

    @Override
    public void clearMemoryCache(Context ctx) {
        Glide.get(ctx).clearMemory();
    }

    @Override
    public void init(Context ctx) {
        try {
            // Looks up the class by name only to fail early with IllegalStateException when Glide
            // is absent.
            Class.forName("com.bumptech.glide.Glide");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Must be dependencies Glide!");
        }
    }

    @Override
    public void loadAssets(ImageView view, String assetsName, Options options) {
        RequestBuilder<Drawable> rb = getRequestManager(view.getContext()).load("file:///android_asset/" + assetsName);
        load(rb, view, options);
    }

    @Override
    public void loadFile(ImageView view, File file, Options options) {
        RequestBuilder<Drawable> rb = getRequestManager(view.getContext()).load(file);
        load(rb, view, options);
    }

    @Override
    public void loadNet(ImageView view, String url, Options options) {
        RequestBuilder<Drawable> rb = getRequestManager(view.getContext()).load(url);
        load(rb, view, options);
    }

    @Override
    public void loadResource(ImageView view, int resId, Options options) {
        RequestBuilder<Drawable> rb = getRequestManager(view.getContext()).load(resId);
        load(rb, view, options);
    }
}

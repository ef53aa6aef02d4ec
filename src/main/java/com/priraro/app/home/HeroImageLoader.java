package com.priraro.app.home;

import android.content.Context;
import android.widget.ImageView;

import com.priraro.app.base.loader.LoaderManager;

import unnamed.BannerImageLoader;

/**
 * Banner items must be String URLs; any other type throws ClassCastException on the cast.
 */
public class HeroImageLoader extends BannerImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        LoaderManager.getLoader().loadNet(imageView, (String) path, null);
    }

}

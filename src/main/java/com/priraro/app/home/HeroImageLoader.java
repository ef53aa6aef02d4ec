/*
 * Banner image loader that casts each item to a URL string and passes it to the app's shared
 * network loader; an item that is not a String throws ClassCastException.
 */
package com.priraro.app.home;

import android.content.Context;
import android.widget.ImageView;

import com.priraro.app.base.loader.LoaderManager;
import com.youth.banner.loader.ImageLoader;

public class HeroImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        LoaderManager.getLoader().loadNet(imageView, (String) path, null);
    }

}

package com.priraro.app.base.loader;

import android.content.Context;
import android.widget.ImageView;

import com.priraro.app.utils.TDevice;

import java.io.File;

/**
 * Image loading used by the whole app, reached through LoaderManager.getLoader(). Every load
 * method accepts null options, which means Options.defaultOptions().
 */
public interface ILoader {

    void init(Context ctx);

    void loadNet(ImageView view, String url, Options options);

    void loadResource(ImageView view, int resId, Options options);

    void loadAssets(ImageView view, String assetsName, Options options);

    void loadFile(ImageView view, File file, Options options);

    void clearMemoryCache(Context ctx);

    void clearDiskCache(Context ctx);

    /**
     * How one load looks: placeholder and error images (-1 means none configured) and the corner
     * radius in pixels (0 or less means square corners).
     */
    class Options {
        public int loadingResId = -1;
        public int loadErrorResId = -1;
        public int roundedCorner = 0;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        /**
         * No placeholder or error image of its own, square corners.
         */
        public static Options defaultOptions() {
            return new Options(-1, -1);
        }

        /**
         * As defaultOptions, with corners rounded by 5dp.
         */
        public static Options defaultRoundCornerOptions() {
            Options options = defaultOptions();
            options.roundedCorner = (int) TDevice.dpToPixel(5);
            return options;
        }
    }
}

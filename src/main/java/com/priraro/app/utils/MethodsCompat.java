package com.priraro.app.utils;

import android.content.Context;

import java.io.File;

/**
 * Framework calls that older Android versions lacked.
 */
public class MethodsCompat {

    /**
     * The app's cache directory on external storage, or null when that storage is not available.
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}

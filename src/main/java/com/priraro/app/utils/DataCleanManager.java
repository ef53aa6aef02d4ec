package com.priraro.app.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties cache directories. The directories themselves are kept.
 */
public class DataCleanManager {

    /**
     * Clears /data/data/<package>/cache.
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * Clears any directory, such as the external cache; null or missing does nothing.
     */
    public static void cleanCustomCache(File dir) {
        deleteFilesByDirectory(dir);
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isDirectory()) {
                deleteFilesByDirectory(item);
            }
            item.delete();
        }
    }
}

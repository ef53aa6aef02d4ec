package com.priraro.app.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File sizes and file Uris.
 */
public class FileUtil {

    /**
     * Total bytes of the files under dir, counted recursively. A missing dir counts 0; a plain
     * file counts its own length.
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Bytes as text with the largest fitting unit and two decimals: 512 gives "512B", 1536 gives
     * "1.50KB", 3145728 gives "3.00MB".
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        }
        return df.format((double) fileS / 1073741824) + "GB";
    }

    /**
     * A Uri another app may open for file: on Android 7 and later a content Uri from the FileProvider
     * with authority "<package>.fileprovider", before that a file Uri. Without that provider the
     * file Uri is used, which Android 7 and later refuse to pass on.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                LogTools.d("no FileProvider path for " + file + ": " + e.getMessage());
            }
        }
        return Uri.fromFile(file);
    }
}

package com.priraro.app.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * App logging over Logger, under the tag "lvda". Messages are printed as given, so a "%" in them
 * is not taken as a format.
 */
public class LogTools {
    public static final String TAG = "lvda";

    /**
     * Called once from LvdaAplication.onCreate, before anything logs.
     */
    public static void init() {
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .tag(TAG)
                .build()));
    }

    public static void d(String msg) {
        Logger.d((Object) msg);
    }

    public static void i(String msg) {
        Logger.i("%s", msg);
    }
}

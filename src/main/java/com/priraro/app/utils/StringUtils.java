package com.priraro.app.utils;

/**
 * The same emptiness check as StringTools, under the name some screens use.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return StringTools.isEmpty(str);
    }
}

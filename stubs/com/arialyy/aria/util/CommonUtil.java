// Stand-in for Aria (laoyuyu) com.arialyy.aria.util.CommonUtil.formatFileSize: a byte count as text, e.g.
// "512b", "1.50kb", "12.34mb".
package com.arialyy.aria.util;

import java.util.Locale;

public class CommonUtil {
    private static final String[] UNITS = {"kb", "mb", "gb", "tb"};

    public static String formatFileSize(double size) {
        if (size < 1024) {
            return Math.max(0, Math.round(size)) + "b";
        }
        int unit = -1;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, UNITS[unit]);
    }
}

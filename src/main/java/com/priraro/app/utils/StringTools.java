package com.priraro.app.utils;

import java.util.regex.Pattern;

/**
 * String checks used across the app.
 */
public class StringTools {

    /**
     * Mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Surrounding spaces are ignored, so " 13800000000 " counts as a number.
     */
    public static boolean isPhoneNumber(String phone) {
        return !isEmpty(phone) && PHONE_NUMBER.matcher(phone.trim()).matches();
    }
}

/*
 * Holds two string constants whose values repeat their own field names.
 */
package com.priraro.app;

public class AppConstant {
    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";
    public static final String MENU_SHOW_HIDE = "MENU_SHOW_HIDE";
}

package com.priraro.app.utils;

/**
 * Turns a rich-text fragment from the server into a page for WebView.loadData.
 */
public class HTMLUtil {

    /**
     * Wraps the fragment in a UTF-8 page sized to the screen, with images and tables kept inside
     * the screen width. Null gives an empty page.
     */
    public static String returnHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>"
                + "body{margin:0;padding:12px;font-size:15px;line-height:1.6;color:#333333;word-wrap:break-word;}"
                + "img{max-width:100%;width:auto;height:auto;}"
                + "table{max-width:100%;}"
                + "</style>"
                + "</head>";
        return "<!DOCTYPE html><html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }
}

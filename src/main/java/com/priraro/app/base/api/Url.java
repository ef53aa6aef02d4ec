/*
 * Base URL from the lvda.baseUrl system property; RegisterUrl is fixed when the class loads.
 */
package com.priraro.app.base.api;

public class Url {

    public static String baseUrl=System.getProperty("lvda.baseUrl", "https://www.app.example/");

    public static String RegisterUrl=baseUrl+"xieyi.html";

}

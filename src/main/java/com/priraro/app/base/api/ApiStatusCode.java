/*
 * Shared status-code constants; the parsers treat code "200" in any case as success.
 */
package com.priraro.app.base.api;

public class ApiStatusCode {

    public static int PARAMS_IS_NULL=4444;

    /**
     * Compares against the string form of PARAMS_IS_NULL, written out separately.
     */
    public static boolean isParamError(String code){
        return "4444".equals(code);
    }

    /**
     * 访问请求失败的类型
     */
    public static int RESULT_NOT_FOUNT_INT  = 404;
    public static String RESULT_NOT_FOUNT_STR  = "400";
    /**
     * APP返回成功标识
     */
    public static String SUCCESS = "200";
}

/*
 * Joins URL segments with single slashes between them; each overload returns its first argument
 * unchanged when StringTools.isEmpty reports it empty.
 */
package com.priraro.app.base.api;

import com.priraro.app.utils.StringTools;

import java.util.List;

/**
 * 功能：url工具
 */
public class UrlTools {
    public static String getRealUrl(String url,String... paths){
        if(StringTools.isEmpty(url)){
           return url;
        }
        if(paths==null||paths.length==0){
            return url;
        }
        StringBuilder builder=new StringBuilder(url);
        if(!url.endsWith("/")){
            builder.append("/");
        }
        for (String path : paths) {
            builder.append(path);
            builder.append("/");
        }
        builder.deleteCharAt(builder.lastIndexOf("/"));
        return builder.toString();
    }

    /**
     * An empty path2 returns path1 without adding a slash.
     */
    public static String getRealUrl(String path1,String path2){
        if(StringTools.isEmpty(path1)){
            return path1;
        }
        if(StringTools.isEmpty(path2)){
            return path1;
        }
        String url=path1;
        if(!url.endsWith("/")){
            url+="/";
        }
        url+=path2;
        return url;
    }
    /**
     * Empty parts are skipped but the slashes remain: ("h", "", "c") gives "h/c" and ("h", "b",
     * "") gives "h/b/".
     */
    public static String getRealUrl(String path1,String path2,String path3){
        if(StringTools.isEmpty(path1)){
            return path1;
        }
        if(!path1.endsWith("/")){
            path1+="/";
        }
        if(!StringTools.isEmpty(path2)){
            path1+=path2;
        }
        if(!path1.endsWith("/")){
            path1+="/";
        }
        if(!StringTools.isEmpty(path3)){
            path1+=path3;
        }
        return path1;
    }

}

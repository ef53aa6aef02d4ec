/*
 * Wraps a TileItem together with its URL parsed into an android.net.Uri. The static parseUrl
 * filters out null items and empty URLs before the constructor parses. The accessors return null
 * when no Uri was built, and getPath drops the leading '/' so the result can be matched against
 * the LeSchemUrls page names. getQueryParameters turns the query into a Bundle for the target
 * page.
 */
package com.priraro.app.base.tile;

import android.net.Uri;
import android.os.Bundle;

import com.priraro.app.utils.LogTools;
import com.priraro.app.utils.StringTools;

import java.util.Set;

public class TileUri {
    /**
     * Null when the item's URL was empty; every accessor checks for that first.
     */
    public Uri uri;

    public TileItem tileItem;
    /**
     * http协议域名
     */
    public final static String HTTP_PROTOCOL = "http://";
    /**
     * https方式的协议
     */
    public final static String HTTPS_PROTOCOL = "https://";
    /**
     * http前缀
     */
    public final static String HTTP_PREFIX = "http:";
    /**
     * https前缀
     */
    public final static String HTTPS_PREFIX = "https:";
    /**
     * 判断http的scheme
     */
    public final static String SCHEME_HTTP = "http";

    /**
     * 判断https的scheme
     */
    public final static String SCHEME_HTTPS = "https";

      /**
     * 判断help的scheme
     */
    public final static String SCHEME_HELP = "lvda";

    /**
     * help方式的协议
     */
    public final static String HELP_PROTOCOL = "lvda://";
    /**
     * help前缀
     */
    public final static String HELP_PREFIX = "lvda:";

    /**
     * help方式的接口域名
     */
    public final static String HELP_LAP_DOMAIN = "lvda://lap";

    /**
     * help方式的接口域名
     */
    public final static String HELP_LAP_DOMAIN_PREFIX = "lvda://lap/";


    /**
     * HOST
     * 法务
     */
    public static final String HOST_LAP = "lap";

    /**
     * The item must be non-null because getUrl is called directly; the static parseUrl(TileItem)
     * does that check.
     */
    public TileUri(TileItem tileItem) {
        this.tileItem = tileItem;
        this.uri = parseUrl(tileItem.getUrl());
    }

    /**
     * Rebuilds a help-scheme URI from HOST_LAP followed by url from the first occurrence of name
     * onward; name must occur in url, since indexOf returning -1 makes substring throw.
     */
    private Uri parseMallUrl(String url, String name) {
        int index = url.indexOf(name);
        return Uri.parse("lvda" + "://" + HOST_LAP + url.substring(index));
    }


    /**
     * Preferred factory: it returns null instead of a TileUri whose uri would be null, and doJump
     * relies on that null.
     */
    public static TileUri parseUrl(TileItem tileItem) {
        if (tileItem == null || StringTools.isEmpty(tileItem.getUrl()))
            return null;
        LogTools.i( tileItem.getUrl());
        return new TileUri(tileItem);
    }

    public String getHost() {
        if (uri == null) {
            return null;
        }
        return uri.getHost();
    }

    public String getPath() {
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        if (StringTools.isEmpty(path))
            return path;
        // Only the first '/' is removed, so "/a/b" becomes "a/b".
        if (path.startsWith("/"))
            path = path.replaceFirst("/", "");
        return path;
    }

    /**
     * Null for an empty key, so callers can't tell that case apart from an absent parameter.
     */
    public String getQueryParameter(String key) {
        if (uri == null || StringTools.isEmpty(key))
            return null;
        return uri.getQueryParameter(key);
    }

    /**
     * 获取到url中的所有参数
     */
    public Bundle getQueryParameters() {
        if (uri == null)
            return null;
        Set<String> keySet = uri.getQueryParameterNames();
        // Returns null, not an empty Bundle, when there is no query; pages opened with this result
        // must accept null.
        if (keySet == null || keySet.isEmpty())
            return null;
        Bundle bundle = new Bundle();
        for (String key : keySet) {
            // For a repeated key Uri.getQueryParameter yields the first decoded value, so
            // "?id=1&id=2" stores id="1".
            bundle.putString(key, uri.getQueryParameter(key));
        }
        return bundle;
    }

    /**
     * Unlike getPath, this keeps the leading '/'.
     */
    public String getRawPath() {
        if (uri == null) {
            return null;
        }
        return uri.getPath();
    }


    /**
     * The scheme is trimmed but not lowercased; doJump lowercases it before matching.
     */
    public String getScheme() {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (StringTools.isEmpty(scheme))
            return null;
        return scheme.trim();
    }

    public TileItem getTileItem() {
        return tileItem;
    }

    public void setTileItem(TileItem tileItem) {
        this.tileItem = tileItem;
    }

    @Override
    public String toString() {
        return "TileUri{" +
                "uri=" + uri +
                '}';
    }


    /**
     * Returns null for an empty URL, otherwise lets Uri.parse build the Uri.
     */
    public Uri parseUrl(String url) {
        if (StringTools.isEmpty(url))
            return null;
        Uri uri = Uri.parse(url);
        return parseUrl(uri);
    }

    /**
     * Returns the given Uri as it is, or null for null.
     */
    public Uri parseUrl(Uri uri) {
        if (uri == null)
            return null;
        uri.getScheme();
        return uri;
    }
}

/*
 * Application subclass that wires up process-wide services at startup and exposes static helpers
 * over key-value storage. onCreate stores the instance for context(), then initializes logging,
 * MMKV, RongIM, MobSDK, the loader and RxHttp, and finally sets the default pull-to-refresh header
 * and footer. Login state is a group of keys written by saveLoginInfo and removed by
 * clearOfficialLoginInfo or logout. The RxHttp hook reads the access token from that same group.
 * The typed get/set overloads use the MmkvHelper store, while the FileKeyVaule methods use a
 * separate MmkvFilePathHelper store.
 */
package com.priraro.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.user.bean.LoginInfo;
import com.priraro.app.utils.DataCleanManager;
import com.priraro.app.utils.LogTools;
import com.priraro.app.utils.MethodsCompat;
import com.priraro.app.utils.storage.MmkvFilePathHelper;
import com.priraro.app.utils.storage.MmkvHelper;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mmkv.MMKV;

import io.rong.imkit.RongIM;

import okhttp3.OkHttpClient;

import rxhttp.wrapper.param.RxHttp;
import io.reactivex.functions.Function;
import rxhttp.wrapper.param.Method;

public class LvdaAplication extends Application {
    /**
     * Set in onCreate, so context() returns null for any caller that runs before onCreate.
     */
    public static LvdaAplication _context;

    public static LvdaAplication context() {
        return _context;
    }


    /**
     * Evaluated once at class load; true on API level 9 and above.
     */
    public static boolean sIsAtLeastGB = Build.VERSION.SDK_INT >= 9;

    // 是否已经登录过
    public static boolean isLogin() {
        // Defaults to false when the key is absent, so a fresh install reads as logged out.
        return MmkvHelper.getInstance().getMmkv().decodeBool("KEY_IS_LOGIN", false);
    }

    /**
     * 保存登录、绑定手机号信息
     */
    public static void saveLoginInfo(LoginInfo loginInfo) {
        // The access token written here is the value the RxHttp assembly hook sends in the token
        // header.
        MmkvHelper.getInstance().getMmkv().encode("KEY_IS_LOGIN", true);
        MmkvHelper.getInstance().getMmkv().encode("KEY_ACCESS_TOKEN", loginInfo.getToken());
        MmkvHelper.getInstance().getMmkv().encode("KEY_BIND_MOBILE", loginInfo.getMobileNum());
        MmkvHelper.getInstance().getMmkv().encode("KEY_IM_TOKEN", loginInfo.getImToken());
    }

    //清除官方登录信息
    public static void clearOfficialLoginInfo() {
        // Removes three of the four login keys and leaves KEY_IM_TOKEN in place, whereas logout
        // removes all four.
        MmkvHelper.getInstance().getMmkv().remove("KEY_IS_LOGIN");
        MmkvHelper.getInstance().getMmkv().remove("KEY_ACCESS_TOKEN");
        MmkvHelper.getInstance().getMmkv().remove("KEY_BIND_MOBILE");

    }




    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that context() is usable by everything later in onCreate.
        _context = this;

        LogTools.init();

        // MMKV needs this call before any instance is used, and it runs before the RxHttp hook is
        // registered, which reads the token through MmkvHelper.
        MMKV.initialize(this);

        RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY");

        MobSDK.init(this);

        LoaderManager.getLoader().init(this);

        // Configure all the RxHttp requests
        RxHttp.setDebug(true);
        RxHttp.init((OkHttpClient) null);
        // Runs as each request is assembled. It sets the default method when none is set, then
        // adds the version and token headers. The token is read per request, so login or logout
        // changes later requests without re-initializing, and a missing token is sent as an empty
        // string.
        RxHttp.setOnParamAssembly(new Function<RxHttp, RxHttp>() {
            @Override
            public RxHttp apply(RxHttp requestBuilder) {
                Method method = requestBuilder.getMethod();
                if (!method.isSet())
                    method.setDefault();
                return requestBuilder.addHeader("versionName", "1.0")
                        .addHeader("token", MmkvHelper.getInstance().getMmkv().decodeString("KEY_ACCESS_TOKEN", ""));
            }
        });
        initSmartLayout();
    }

    private void initSmartLayout() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layoutRef) {
                // Gives every refresh layout a white primary color before the header is built.
                layoutRef.setPrimaryColorsId(R.color.white, android.R.color.white);
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setAccentColor(getResources().getColor(R.color.main_text_primary_color));
                // Hides the last-refresh time in the default header.
                classicsHeader.setEnableLastTime(false);
                return classicsHeader;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layoutRef) {
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }


    /**
     * Clears every key saveLoginInfo writes, including the IM token.
     */
    public void logout() {
        MmkvHelper.getInstance().getMmkv().remove("KEY_IS_LOGIN");
        MmkvHelper.getInstance().getMmkv().remove("KEY_ACCESS_TOKEN");
        MmkvHelper.getInstance().getMmkv().remove("KEY_BIND_MOBILE");
        MmkvHelper.getInstance().getMmkv().remove("KEY_IM_TOKEN");
    }

    /**
     * The overload is chosen by the type of the default. For example, get("k", 0) uses decodeInt
     * while get("k", 0L) uses decodeLong, so a value must be read with the overload matching how
     * it was stored.
     */
    public static boolean get(String key, boolean defValue) {
        return MmkvHelper.getInstance().getMmkv().decodeBool(key, defValue);
    }

    public static void set(String key, boolean value) {
        MmkvHelper.getInstance().getMmkv().encode(key, value);
    }

    public static int get(String key, int defValue) {
        return MmkvHelper.getInstance().getMmkv().decodeInt(key, defValue);
    }

    public static void set(String key, int value) {
        MmkvHelper.getInstance().getMmkv().encode(key, value);
    }

    public static long get(String key, long defValue) {
        return MmkvHelper.getInstance().getMmkv().decodeLong(key, defValue);
    }

    public static void set(String key, long value) {
        MmkvHelper.getInstance().getMmkv().encode(key, value);
    }

    public static float get(String key, float defValue) {
        return MmkvHelper.getInstance().getMmkv().decodeFloat(key, defValue);
    }

    public static String get(String key, String defValue) {
        return MmkvHelper.getInstance().getMmkv().decodeString(key, defValue);
    }

    public static void set(String key, String value) {
        MmkvHelper.getInstance().getMmkv().encode(key, value);

    }


    /**
     * Writes to the MmkvFilePathHelper store, which is separate from the one behind get and set.
     */
    public static void setFileKeyVaule(String key, String value) {
        MmkvFilePathHelper.getInstance().getMmkv().encode(key, value);

    }


    public static String getFileKeyVaule(String key) {
        // Returns an empty string when the key is absent.
        return MmkvFilePathHelper.getInstance().getMmkv().decodeString(key, "");

    }

    public static void removeFileKeyVaule(String key) {
        MmkvFilePathHelper.getInstance().getMmkv().removeValueForKey(key);
    }


    /**
     * 清除app缓存
     * */
    public void clearAppCache() {
        // The internal cache is always cleared, but the external cache is cleared only on API
        // level 8 and above.
        DataCleanManager.cleanInternalCache(context());
        if (Build.VERSION.SDK_INT >= 8) {
            DataCleanManager.cleanCustomCache(MethodsCompat.getExternalCacheDir(context()));
        }
    }

}

// Stand-in for AppUpdater's (jenly1314) com.king.app.updater.http.OkHttpManager: the HTTP client that
// AppUpdater downloads with.
package com.king.app.updater.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpManager {
    private static OkHttpManager sInstance;
    /**
     * This stub holds only the client, while the library's OkHttpManager implements its
     * IHttpManager download interface.
     */
    public final OkHttpClient client;

    OkHttpManager(OkHttpClient client) {
        this.client = client;
    }

    public static synchronized OkHttpManager getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpManager(new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build());
        }
        return sInstance;
    }
}

// Stand-in for AppUpdater's (jenly1314) com.king.app.updater.http.OkHttpManager: the HTTP client that
// AppUpdater downloads with.
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class UpdateConfig {
    private static UpdateConfig sDefault;
    final OkHttpClient client;

    UpdateConfig(OkHttpClient client) {
        this.client = client;
    }

    public static synchronized UpdateConfig getDefault() {
        if (sDefault == null) {
            sDefault = new UpdateConfig(new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build());
        }
        return sDefault;
    }
}

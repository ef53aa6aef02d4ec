// Stand-in for AppUpdater (jenly1314) com.king.app.updater.AppUpdater: downloads the apk at the given URL
// with OkHttp on a background thread into <external cache>/apk/,
// then (if asked) installs it through the app's RequirePermissionActivity, which asks for the
// install-unknown-apps permission and opens the system installer on the file.
package com.king.app.updater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.king.app.updater.http.OkHttpManager;
import com.priraro.app.RequirePermissionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdater {
    static final String TAG = "AppUpdater";

    final Context context;
    final String url;
    final boolean installAfterDownload;
    OkHttpManager httpManager = OkHttpManager.getInstance();
    volatile boolean running;

    AppUpdater(Context context, Builder builder) {
        this.context = context.getApplicationContext();
        this.url = builder.url;
        this.installAfterDownload = builder.installAfterDownload;
    }

    public AppUpdater setHttpManager(OkHttpManager httpManager) {
        this.httpManager = httpManager;
        return this;
    }

    /** Starts the download; a second call while it runs does nothing. */
    public void start() {
        if (running || url == null || url.isEmpty()) {
            return;
        }
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File apk = download();
                    if (installAfterDownload) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                install(apk);
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.w(TAG, "download failed: " + url, e);
                } finally {
                    running = false;
                }
            }
        }, TAG).start();
    }

    File download() throws IOException {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        dir = new File(dir, "apk");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "update";
        }
        if (!name.endsWith(".apk")) {
            name += ".apk";
        }
        File target = new File(dir, name);
        File part = new File(dir, name + ".part");
        try (Response response = httpManager.client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        if (target.exists() && !target.delete() || !part.renameTo(target)) {
            throw new IOException("cannot move download to " + target);
        }
        return target;
    }

    /**
     * Hands the apk to the app's RequirePermissionActivity, which asks for the install-unknown-apps
     * permission and then opens the system installer on it.
     */
    void install(File apk) {
        Intent intent = new Intent(context, RequirePermissionActivity.class);
        intent.putExtra(RequirePermissionActivity.KEY_ARGUMENT, apk);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class Builder {
        String url;
        boolean installAfterDownload = true;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** No notification is shown either way. */
        public Builder setShowNotification(boolean showNotification) {
            return this;
        }

        /** Whether the system installer opens on the apk when the download finishes. */
        public Builder setInstallApk(boolean installAfterDownload) {
            this.installAfterDownload = installAfterDownload;
            return this;
        }

        public AppUpdater build(Context context) {
            return new AppUpdater(context, this);
        }
    }
}

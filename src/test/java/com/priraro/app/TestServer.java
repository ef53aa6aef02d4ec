package com.priraro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.arialyy.aria.core.download.DownloadReceiver;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.priraro.app.base.ActivityManager;
import com.priraro.app.base.AppConfig;
import com.priraro.app.user.bean.LoginInfo;
import com.priraro.app.view.address.db.AssetsDatabaseManager;
import com.priraro.server.StubServer;

import io.rong.eventbus.EventBus;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The stand-in server for the tests, started once, with the app's base URL pointed at it before the
 * app's Url class loads; and waiting for the app's asynchronous replies on the main looper.
 */
public final class TestServer {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static StubServer server;
    private static Application app;

    private TestServer() {
    }

    /**
     * The server, started on first use. The first call in each test (each test has a new application) also
     * gives the test what a new process would have: the server's seed data, no activity of an earlier test
     * alive (they are destroyed, so their pending replies are dropped), and none of the app's and the
     * stand-ins' singletons of an earlier test (broadcast manager, event bus, download records and
     * listeners, address database, Glide), with the save folder in this test's external storage.
     */
    public static synchronized StubServer get() {
        try {
            if (server == null) {
                server = StubServer.start(0);
                System.setProperty("lvda.baseUrl", server.baseUrl());
            }
            if (app != RuntimeEnvironment.getApplication()) {
                app = RuntimeEnvironment.getApplication();
                server.reset();
                for (Activity a : new ArrayList<>(ActivityManager.getInstance().activityStack)) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
                }
                ActivityManager.getInstance().activityStack.clear();
                field(LocalBroadcastManager.class, "mInstance").set(null, null);
                field(EventBus.class, "defaultInstance").set(null, null);
                field(DownloadReceiver.class, "store").set(null, null);
                ((Map<?, ?>) field(DownloadReceiver.class, "LISTENERS").get(null)).clear();
                AssetsDatabaseManager.mInstance = null;
                Glide.tearDown();
                AppConfig.DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + "lvda" + File.separator;
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Logs the test user in on the server and keeps the reply as the app's login does. */
    public static void login() {
        JsonObject reply = call("api/user/doLogin/" + PHONE + "/" + PASSWORD);
        LvdaAplication.saveLoginInfo(new Gson().fromJson(reply.get("data"), LoginInfo.class));
    }

    /** One POST to the server, its JSON reply. */
    public static JsonObject call(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(get().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the intent names, as the system would, and returns it. */
    public static Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when none of the app's requests is queued or waiting for its reply. */
    public static boolean noRequestInFlight() {
        try {
            OkHttpClient client = (OkHttpClient) field(RxHttp.class, "okHttpClient").get(null);
            return client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

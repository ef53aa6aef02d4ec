package com.priraro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.priraro.app.base.ActivityManager;
import com.priraro.app.user.bean.LoginInfo;
import com.priraro.server.StubServer;

import io.rong.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * The stand-in server for the tests, started once, with the app's base URL pointed at it before the
 * app's Url class loads; and waiting for the app's asynchronous replies on the main looper.
 */
public final class TestServer {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static StubServer server;

    private TestServer() {
    }

    /**
     * The server, started on first use; also forgets the activities, broadcast receivers and event
     * subscribers of the previous test, which a new process would not have.
     */
    public static synchronized StubServer get() {
        ActivityManager.getInstance().activityStack.clear();
        forget(LocalBroadcastManager.class, "mInstance");
        forget(EventBus.class, "defaultInstance");
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("lvda.baseUrl", server.baseUrl());
        }
        return server;
    }

    private static void forget(Class<?> type, String singleton) {
        try {
            Field field = type.getDeclaredField(singleton);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

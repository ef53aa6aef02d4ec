package com.priraro.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.priraro.server.StubServer;
import com.priraro.app.user.bean.LoginInfo;

import java.io.IOException;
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

    public static synchronized StubServer get() {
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

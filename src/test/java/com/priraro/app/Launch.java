/*
 * Sets up the splash activity with a launcher intent and advances the main looper 3 seconds so
 * delayed work can run. It then launches each started intent through TestServer until an activity
 * starts nothing more. The landing activity is reported with its visible fragments. collectTexts
 * walks the visible view tree depth first, and the decor view is drawn into a bitmap of at least
 * 1x1 pixel and saved as PNG.
 */
package com.priraro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of starting the app (README): runs the manifest's launcher activity under Robolectric
 * against the stand-in server on 127.0.0.1, follows it to where it lands, prints the activity, the page and
 * the texts shown, and writes a PNG screenshot (target/launch.png). Run with `mvn -B test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TestServer.get().baseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        // Advancing 3 seconds of clock lets delayed posts run before the started intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Stops at the first activity that starts nothing. A chain that keeps starting activities
        // would never end the loop.
        while (next != null) {
            activity = TestServer.launch(next);
            next = shadowOf(activity).getNextStartedActivity();
        }
        TestServer.waitFor(() -> true);
        System.out.println("landed on: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    System.out.println("page: " + f.getClass().getName());
                }
            }
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("texts shown:" + texts);
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
        // height when the window was never laid out.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target directory must exist for
        // the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/launch.png (" + shot.getWidth() + "x" + shot.getHeight() + ")");
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Returning here also skips the whole subtree of an invisible or gone view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

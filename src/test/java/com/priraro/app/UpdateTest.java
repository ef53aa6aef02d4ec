/*
 * Checks the update prompt that MainActivity raises on start, by changing the versionCode in the
 * server's "update" data through setServedVersion. When the served version is newer, the test
 * accepts the AlertDialog and waits for the download to pass the saved APK to
 * RequirePermissionActivity. It then grants install permission and expects an install intent. When
 * the installed and served versions are equal, no dialog may appear.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The update check on the main screen's start, over the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void setUp() {
        TestServer.get();
        // A stored login keeps MainActivity open instead of redirecting to the login page.
        TestServer.login();
    }

    private static void setServedVersion(int versionCode) {
        // Edits the server's live data. TestServer.get resets that data for each new application,
        // so the change lasts for one test only.
        TestServer.get().data().getAsJsonObject("update").addProperty("versionCode", versionCode);
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        // The test expects a served version of 2 to be newer than the test package's own
        // versionCode.
        setServedVersion(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message must contain the release notes from the server's update data.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("修复已知问题"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The download runs without further input. The app then starts RequirePermissionActivity,
        // passing the downloaded file as KEY_ARGUMENT, and the file's content must equal the
        // server's body.
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent ask = shadowOf(app).getNextStartedActivity();
        File apk = (File) ask.getSerializableExtra(RequirePermissionActivity.KEY_ARGUMENT);
        assertEquals("文件：app-release.apk\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        RequirePermissionActivity permission = (RequirePermissionActivity) TestServer.launch(ask);
        // The activity asks for REQUEST_INSTALL_PACKAGES, and once the request is granted it
        // finishes.
        assertEquals(Manifest.permission.REQUEST_INSTALL_PACKAGES,
                shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        permission.onRequestPermissionsResult(RequirePermissionActivity.INSTALL_PACKAGES_REQUESTCODE,
                new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(permission.isFinishing());
        // The install intent is started from the main screen: ACTION_VIEW with the APK MIME type.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // The installed versionCode is set to 2 to match the served version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        setServedVersion(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There is no condition to wait for. The main looper is pumped for 1.5 s so the version
        // check's reply can arrive; waitFor(() -> true) idles once on each pass.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            TestServer.waitFor(() -> true);
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Neither an AlertDialog nor a fragment tagged "AppDialog" may be shown.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AppDialog"));
    }
}

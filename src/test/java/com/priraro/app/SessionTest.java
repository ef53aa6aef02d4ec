/*
 * Checks how the stored session is loaded, refused and ended. Each test either logs in through
 * TestServer or plants a chosen token with saveToken, and then builds MainActivity or opens the
 * settings page through AccountTest.link. confirm presses the latest AlertDialog's OK button and
 * drains the main looper, so that the dialog's action has taken effect before the next assertion.
 * userInfoCode asks the server directly whether a token is still accepted, independent of the
 * app's own state. AccountTest helpers read stored keys and consume the next started intent.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.priraro.app.user.bean.LoginInfo;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.storage.MmkvHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/** The session as the main screen and the settings page keep it. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /** Presses the confirm dialog's OK button. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button's listener posted, so the caller can assert on its results
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The envelope code the server gives getUserInfo for this token. */
    static String userInfoCode(String token) throws Exception {
        // A plain GET with the token header, sent outside the app's own HTTP client.
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().baseUrl() + "api/user/getUserInfo").openConnection();
        c.setRequestProperty("token", token);
        try (InputStream in = c.getInputStream()) {
            // Keeps only the digits of the quoted "code" field. If the body has no quoted numeric
            // code, the body comes back unchanged. The dot in the pattern does not match line
            // breaks, so the reply must fit on one line.
            return new String(in.readAllBytes(), "UTF-8").replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
        }
    }

    /**
     * Stores a login with a token the test chooses, through the app's own saveLoginInfo, without
     * contacting the server. The app then counts as logged in until the server refuses that token.
     */
    static void saveToken(String token) {
        LoginInfo info = new LoginInfo();
        info.token = token;
        info.mobileNum = TestServer.PHONE;
        info.imToken = "im-" + token;
        LvdaAplication.saveLoginInfo(info);
    }

    @Test
    public void mainLoadsAndStoresCurrentUser() {
        TestServer.login();
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity fetches the user on start. The test waits until the user is stored under
        // KEY_LOGIN_USER_INFO, then reads it back through MmkvHelper and checks it against the
        // server's seed values.
        TestServer.waitFor(() -> AccountTest.stored("KEY_LOGIN_USER_INFO") != null);
        UserInfo user = MmkvHelper.getInstance().getObject("KEY_LOGIN_USER_INFO", UserInfo.class);
        assertEquals("张律客户", user.getUserNick());
        assertEquals("互联网", user.getIndustryLabelName());
    }

    @Test
    public void refusedTokenForcesReLogin() {
        // The server is expected to refuse the token "expired". The main screen must then finish,
        // open the login page, clear the session and remove the stored access token.
        saveToken("expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(main::isFinishing);
        assertEquals(SimplePage.LOGIN.getValue(), AccountTest.page(AccountTest.next(main)));
        assertFalse(LvdaAplication.isLogin());
        assertEquals(null, AccountTest.stored("KEY_ACCESS_TOKEN"));
    }

    @Test
    public void mineClickAfterLocalLogoutOpensLogin() {
        TestServer.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> AccountTest.stored("KEY_LOGIN_USER_INFO") != null);
        // Switches to the mine tab the same way an incoming intent does, through
        // PARAM_TABLE_INDEX.
        main.onNewIntent(new Intent().putExtra(MainActivity.PARAM_TABLE_INDEX, MainTab.MIAN_MINE.getIndex()));
        // This logout is local only, so the server never hears of it. AccountTest.next then
        // consumes any intent started so far, so the later call returns the one the click starts.
        LvdaAplication.context().logout();
        AccountTest.next(main);
        // On the mine tab, the follow row needs a session, so clicking it while logged out starts
        // the login page.
        main.mFragments.get(MainTab.MIAN_MINE.getIndex()).getView().findViewById(R.id.view_mine_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity login = TestServer.launch(AccountTest.next(main));
        AccountTest.type(login, R.id.et_login_name, TestServer.PHONE);
        AccountTest.type(login, R.id.et_login_password, TestServer.PASSWORD);
        AccountTest.tick(login);
        login.findViewById(R.id.btn_login).performClick();
        TestServer.waitFor(login::isFinishing);
        // After a successful login, the login page finishes without starting another activity, and
        // the main screen it came from is still alive.
        assertEquals(null, AccountTest.next(login));
        assertFalse(main.isFinishing());
    }

    @Test
    public void logoutFromSettingsEndsSession() throws Exception {
        TestServer.login();
        // The token is captured before logout so the server can be asked about it afterwards.
        String token = AccountTest.stored("KEY_ACCESS_TOKEN");
        Activity settings = AccountTest.link("MINE_SETTINGS");
        // While logged in, the logout button is visible.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_logout).getVisibility());
        settings.findViewById(R.id.btn_logout).performClick();
        confirm();
        TestServer.waitFor(settings::isFinishing);
        assertEquals(settings.getString(R.string.str_logout_success), ShadowToast.getTextOfLatestToast());
        assertEquals(SimplePage.LOGIN.getValue(), AccountTest.page(AccountTest.next(settings)));
        assertFalse(LvdaAplication.isLogin());
        // On the server side, the captured token must now get code 899 from getUserInfo.
        assertEquals("899", userInfoCode(token));
    }

    @Test
    public void settingsShowsAndClearsCache() throws Exception {
        TestServer.login();
        // A bare Activity is enough to reach the application's cache folder, where 2048 zero bytes
        // are written.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        File junk = new File(any.getCacheDir(), "junk.tmp");
        Files.write(junk.toPath(), new byte[2048]);
        Activity settings = AccountTest.link("MINE_SETTINGS");
        TextView size = settings.findViewById(R.id.tv_cache_size);
        // 2048 bytes shows as "2.00KB", which is 2048 / 1024 = 2, formatted with two decimals.
        assertEquals("2.00KB", size.getText().toString());
        settings.findViewById(R.id.view_settings_clear_cache).performClick();
        confirm();
        // The label and the file change within confirm's looper idle, so the clearing finishes
        // before confirm returns.
        assertEquals("0KB", size.getText().toString());
        assertFalse(junk.exists());
    }

    @Test
    public void settingsLogoutRowFollowsSessionAndFailedLogoutStillLogsOut() {
        Activity out = AccountTest.link("MINE_SETTINGS");
        // With no session, the logout button is INVISIBLE rather than GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, out.findViewById(R.id.btn_logout).getVisibility());
        // The token is planted between the two page openings, so the second settings page counts
        // as logged in.
        saveToken("expired");
        Activity settings = AccountTest.link("MINE_SETTINGS");
        settings.findViewById(R.id.btn_logout).performClick();
        confirm();
        // Even though the server refuses this token's logout, the page still finishes, opens the
        // login page and ends the local session.
        TestServer.waitFor(settings::isFinishing);
        assertEquals(SimplePage.LOGIN.getValue(), AccountTest.page(AccountTest.next(settings)));
        assertFalse(LvdaAplication.isLogin());
    }
}

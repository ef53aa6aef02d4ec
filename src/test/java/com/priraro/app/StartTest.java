/*
 * Covers a cold start and the main screen. afterSplash builds SplashActivity with optional extras,
 * advances the main looper's clock past the splash wait, and returns the intent the splash
 * started. page takes the fragment a SimpleActivity shows. Where the splash leads depends on the
 * KEY_GUIDE_HAS_SHOW flag in MMKV and on whether a login is stored: the guide page first, then the
 * login page or the main screen. The remaining tests drive MainActivity directly: tab switching
 * through onNewIntent, tab restore after recreate, pressing back twice to leave, and the redirect
 * when logged out.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.priraro.app.home.GuideFragment;
import com.priraro.app.user.LoginAccountFragment;
import com.priraro.app.utils.storage.MmkvHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The app started the way a user starts it, and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /** The activity the splash opens after its wait; the splash itself is kept in splash[0]. */
    private static Intent afterSplash(Bundle extras, Activity[] splashOut) {
        // Extras are copied onto the launch intent so that tests can check they reach the next
        // activity.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (extras != null) {
            start.putExtras(extras);
        }
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, start).setup();
        // The fake clock is advanced without real waiting. Nothing has started at 2400 ms, and
        // something has started by 2600 ms, so the splash's wait must be longer than 2.4 s and at
        // most 2.6 s.
        ShadowLooper.idleMainLooper(2400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        splashOut[0] = splash.get();
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    private static Fragment page(Activity activity) {
        // Callers check the type of the fragment hosted in fm_container to tell which page opened.
        return ((SimpleActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fm_container);
    }

    @Test
    public void firstRunShowsGuideThenLogin() {
        Activity[] splash = new Activity[1];
        // No guide flag has been stored, so a first run must lead to the guide page.
        Intent next = afterSplash(null, splash);
        assertEquals(SimplePage.GUIDE_PAGE.getValue(), next.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        Activity guide = TestServer.launch(next);
        assertTrue(page(guide) instanceof GuideFragment);
        Button start = guide.findViewById(R.id.btn_start);
        // The start button records the guide flag as true, opens the login page and finishes the
        // guide.
        start.performClick();
        assertTrue(MmkvHelper.getInstance().getMmkv().decodeBool("KEY_GUIDE_HAS_SHOW"));
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(SimplePage.LOGIN.getValue(), login.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loggedOutStartOpensLoginPage() {
        // The guide flag is preset, so the splash skips the guide.
        MmkvHelper.getInstance().getMmkv().encode("KEY_GUIDE_HAS_SHOW", true);
        Activity[] splash = new Activity[1];
        Activity login = TestServer.launch(afterSplash(null, splash));
        assertTrue(splash[0].isFinishing());
        assertTrue(page(login) instanceof LoginAccountFragment);
        // The password field shows that the account login layout is the one inflated.
        assertNotNull(login.findViewById(R.id.et_login_password));
    }

    @Test
    public void loggedInStartOpensMainWithExtras() {
        MmkvHelper.getInstance().getMmkv().encode("KEY_GUIDE_HAS_SHOW", true);
        TestServer.login();
        Bundle extras = new Bundle();
        extras.putString("from", "push");
        Activity[] splash = new Activity[1];
        // When logged in, the splash opens MainActivity and forwards the extras it was started
        // with, here "from" = "push".
        Intent main = afterSplash(extras, splash);
        assertTrue(splash[0].isFinishing());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("push", main.getStringExtra("from"));
    }

    @Test
    public void mainScreenSwitchesTabsAndKeepsTab() {
        TestServer.login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        CommonTabLayout tabs = main.mTabLayout;
        // The tab bar has one tab for each MainTab value.
        assertEquals(MainTab.values().length, tabs.getTabCount());
        assertNotEquals(tabs.getTitleView(MainTab.MAIN_WORKTOP.getIndex()).getText().toString(),
                tabs.getTitleView(MainTab.MAIN_CHAT.getIndex()).getText().toString());
        // Each tab is selected through onNewIntent with PARAM_TABLE_INDEX. Its fragment must be an
        // instance of tab.getFragment(), must be visible, and the bar's current tab must follow.
        for (MainTab tab : MainTab.values()) {
            main.onNewIntent(new Intent().putExtra(MainActivity.PARAM_TABLE_INDEX, tab.getIndex()));
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.mFragments.get(tab.getIndex());
            assertTrue(tab.getFragment().isInstance(shown));
            assertTrue(shown.isVisible());
            assertEquals(tab.getIndex(), tabs.getCurrentTab());
        }
        // The loop ends on the last tab, so after recreate curTabIndex must be values().length -
        // 1. This shows the selected tab survives recreation.
        controller.recreate();
        assertEquals(MainTab.values().length - 1, controller.get().curTabIndex);
    }

    @Test
    public void doubleBackLeavesTheApp() {
        TestServer.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the exit toast and keeps the activity open. A second
        // press right after finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.str_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedOutMainGoesToLogin() {
        // With no session stored, the main screen opens the login page and finishes itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SimplePage.LOGIN.getValue(), next.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        assertTrue(main.isFinishing());
    }
}

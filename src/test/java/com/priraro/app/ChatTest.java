/*
 * Robolectric tests for the IM side: a refused IM token, opening chats from the chat button,
 * links, topic tiles and push clicks, rating a lawyer, and the chat tab. Most tests start with
 * main, which logs in on TestServer and waits until the user has been cached in MMKV under
 * KEY_LOGIN_USER_INFO. Conversation intents are matched by data URI rather than by class, so open
 * resolves them against the manifest before TestServer.launch starts them. Tests change the first
 * user in TestServer's data or the cached copy to pick the member type the app reads.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.im.ConversationActivity;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.chat.ChatOptionFragment;
import com.priraro.app.im.IssueConsultationTilesFragment;
import com.priraro.app.lawyer.LawyerEvaluateDialog;
import com.priraro.app.worktop.WorktopConsultFragment;
import com.priraro.app.worktop.api.pojo.ConsultItem;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.storage.MmkvHelper;

import io.rong.imlib.model.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The IM connection, opening a chat, the chat screen, rating, the chat tab, push. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        // The result is discarded; the call runs before every test so any setup it does is in
        // place before the app makes its first request.
        TestServer.get();
    }

    static JsonObject user() {
        // The first entry of the users array; changing it before main() changes the user the app
        // then loads, as imEventOpensMembersLawyer does with memberType 3.
        return TestServer.get().data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    static UserInfo cachedUser() {
        // decodeParcelable returns the null default when nothing is cached.
        return MmkvHelper.getInstance().getMmkv().decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class, null);
    }

    /** The main screen of a logged-in user, once its user has loaded. */
    static MainActivity main() {
        TestServer.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> cachedUser() != null);
        return main;
    }

    /** The next activity the app started, from any context. */
    static Intent started() {
        // Returns null when nothing was started, which clickedPushOpensItsConversation checks
        // after the arrival broadcast.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent waitStarted(Activity from) {
        // A one-slot array, because the lambda cannot assign a local variable; polls until the
        // activity starts something.
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity the system resolves the intent to, from the app's manifest. */
    static Activity open(Intent intent) {
        // resolveActivity matches the intent's action and data against the manifest; if nothing
        // matches, target is null and the next line throws.
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // A copy with an explicit class name, so launch can start the resolved activity.
        return TestServer.launch(new Intent(intent).setClassName(target.activityInfo.packageName, target.activityInfo.name));
    }

    /** A finger tap on row position of a list, as the row's touch listeners see it. */
    static void tap(RecyclerView list, int position) {
        // Idling first runs pending layout, so the view holder exists; without it
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the row's centre, 50 ms apart, reach the row's touch listeners as a
        // real tap would, which performClick would not.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedImTokenLogsOutToLogin() {
        TestServer.login();
        // An IM token the server does not accept. After idling, the app shows the failure toast,
        // logs out, clears the token to "", finishes MainActivity and opens the LOGIN page.
        MmkvHelper.getInstance().getMmkv().encode("KEY_IM_TOKEN", "forged-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("通信初始化失败，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertFalse(LvdaAplication.isLogin());
        assertEquals("", MmkvHelper.getInstance().getMmkv().getString("KEY_IM_TOKEN", ""));
        assertTrue(main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(SimplePage.LOGIN.getValue(), login.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
    }

    @Test
    public void chatButtonOpensCustomerService() {
        MainActivity main = main();
        main.ivMainChat.performClick();
        ConversationActivity screen = (ConversationActivity) open(shadowOf(main).getNextStartedActivity());
        // The chat button opens the customer service conversation with target "service", titled
        // 咨询, with the input extension shown.
        assertEquals(Conversation.ConversationType.CUSTOMER_SERVICE, screen.conversationType);
        assertEquals("service", screen.targetId);
        assertEquals("咨询", screen.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, screen.mConversationFragment.rongExtension.getVisibility());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void imEventOpensMembersLawyer() {
        user().addProperty("memberType", 3);
        MainActivity main = main();
        TileHelper.doJump(main, LeSchemUrls.lapHelpUrl("IM_CONVERSATION"));
        Intent chat = waitStarted(main);
        // For a member user the link opens a private chat; the conversation type is the second
        // path segment, and the lawyer's id and name come as query parameters.
        assertEquals("private", chat.getData().getPathSegments().get(1));
        assertEquals("501", chat.getData().getQueryParameter("targetId"));
        assertEquals("李律师", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void noCachedUserReloadsAndOpensNothing() {
        MainActivity main = main();
        MmkvHelper.getInstance().getMmkv().remove("KEY_LOGIN_USER_INFO");
        // With the cache emptied, the click reloads the user and opens nothing.
        main.ivMainChat.performClick();
        TestServer.waitFor(() -> cachedUser() != null);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("张三", cachedUser().getUserName());
    }

    @Test
    public void topicTilesOpenChat() {
        MainActivity main = main();
        TileHelper.doJump(main, LeSchemUrls.lapHelpUrl("ISSUES_ADVICE"));
        Activity page = TestServer.launch(shadowOf(main).getNextStartedActivity());
        IssueConsultationTilesFragment tiles = (IssueConsultationTilesFragment) ((SimpleActivity) page)
                .getSupportFragmentManager().findFragmentById(R.id.fm_container);
        // The 16 tiles are ready at once, but the banner loads asynchronously, so it is waited
        // for.
        assertEquals(16, tiles.doorAdapter.getItemCount());
        TestServer.waitFor(() -> tiles.bannerItem != null);
        assertTrue(tiles.bannerItem.getImageUrl().endsWith("img/advert2.png"));
        tap(tiles.rvList, 2);
        assertEquals("customer_service", shadowOf(page).getNextStartedActivity().getData().getPathSegments().get(1));

        user().addProperty("memberType", 2);
        // The changed user is written straight into the cache, so the next tap sees member type 2
        // without reloading. That tap opens lawyer 501, and its start is waited for.
        MmkvHelper.getInstance().getMmkv().putObject("KEY_LOGIN_USER_INFO", TestServer.get().data().getAsJsonArray("users").get(0));
        tap(tiles.rvList, 0);
        assertEquals("501", waitStarted(page).getData().getQueryParameter("targetId"));

        MmkvHelper.getInstance().getMmkv().remove("KEY_LOGIN_USER_INFO");
        // With no cached user, a tile only asks the user to log in again.
        tap(tiles.rvList, 1);
        assertEquals("请您退出重新登陆！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void ratingTheLawyerOfAResolvedConsult() {
        WorktopConsultFragment tab = WorktopTest.worktop();
        // Row 3 of the worktop list is a consult whose lawyer has not been rated yet. Its
        // conversation hides the input extension and shows the rating dialog with 5 stars
        // preselected.
        WorktopTest.row(tab.rvList, 3).performClick();
        ConversationActivity screen = (ConversationActivity) open(started());
        assertEquals(View.GONE, screen.mConversationFragment.rongExtension.getVisibility());
        LawyerEvaluateDialog dialog = (LawyerEvaluateDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, dialog.starsView.getStars());
        dialog.btnSubmit.performClick();
        TestServer.waitFor(() -> "评价成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting sets evaluateFlag on the second consult on the server and on the matching
        // adapter item, so opening the row again passes evaluateFlag true.
        assertTrue(TestServer.get().data().getAsJsonArray("consults").get(1).getAsJsonObject().get("evaluateFlag").getAsBoolean());
        assertTrue(((ConsultItem) ((TreeItem) tab.worktopAdapter.getData().get(3)).getData()).isEvaluateFlag());
        WorktopTest.row(tab.rvList, 3).performClick();
        assertTrue(started().getBooleanExtra("evaluateFlag", false));
    }

    @Test
    public void ratingRefusedShowsFailure() {
        TestServer.login();
        Bundle consult = new Bundle();
        // With itemStatus 1 and evaluateFlag false, the conversation shows the rating dialog used
        // on the next lines.
        consult.putInt("itemStatus", 1);
        consult.putBoolean("evaluateFlag", false);
        UIHelper.openIMConversation(RuntimeEnvironment.getApplication(), consult, "502", "辞退补偿");
        ConversationActivity screen = (ConversationActivity) open(started());
        // The access token is replaced after the screen opens, so only the rating request carries
        // it; the server refuses it and the screen stays open.
        MmkvHelper.getInstance().getMmkv().encode("KEY_ACCESS_TOKEN", "expired");
        ((LawyerEvaluateDialog) ShadowDialog.getLatestDialog()).btnSubmit.performClick();
        TestServer.waitFor(() -> "评价失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void chatTabOptionsToast() {
        MainActivity main = main();
        ((ViewGroup) main.mTabLayout.getChildAt(0)).getChildAt(MainTab.MAIN_CHAT.getIndex()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChatOptionFragment tab = (ChatOptionFragment) main.mFragments.get(MainTab.MAIN_CHAT.getIndex());
        assertTrue(tab.isVisible());
        // Both chat tab options only show a toast naming the option.
        tab.tvChatNow.performClick();
        assertEquals("立即咨询", ShadowToast.getTextOfLatestToast());
        tab.ivScanService.performClick();
        assertEquals("了解产品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickedPushOpensItsConversation() {
        // A push click broadcast limited to the app's package; the app's receiver opens the
        // conversation named in the extras.
        Intent push = new Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage("com.priraro.app")
                .putExtra("conversationType", "private").putExtra("targetId", "501").putExtra("pushTitle", "李律师");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        ConversationActivity screen = (ConversationActivity) open(started());
        assertEquals("501", screen.targetId);
        // An arrival broadcast, unlike a click, opens nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_ARRIVED").setPackage("com.priraro.app"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started());
    }
}

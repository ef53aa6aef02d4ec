/*
 * Drives the mine tab of a logged-in MainActivity and the pages its rows open; setUp builds a
 * fresh main screen for each test. mine() switches to the tab through onNewIntent and idles before
 * reading the MineFragment. row taps a view and starts the intent it produced with
 * TestServer.launch, so tests can reach the opened page's fragment through Pages.page. Server-side
 * user data is edited through Pages.user() and read back after a refresh or save; feedback
 * submissions are read from TestServer's opinions list.
 */
package com.priraro.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.priraro.app.LvdaAplication;
import com.priraro.app.MainActivity;
import com.priraro.app.MainTab;
import com.priraro.app.R;
import com.priraro.app.SimpleActivity;
import com.priraro.app.SimplePage;
import com.priraro.app.TestServer;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.mine.vo.FeedbackImageShelves;
import com.priraro.app.user.bean.LoginInfo;
import com.priraro.app.view.dialog.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab of the main screen and the pages its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.get();
        TestServer.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a row of the mine tab and starts the page it opens. */
    private Activity row(View row) {
        row.performClick();
        // getNextStartedActivity consumes the launch, and yields null if the tap opened nothing.
        return TestServer.launch(shadowOf(main).getNextStartedActivity());
    }

    private MineFragment mine() {
        main.onNewIntent(new Intent().putExtra(MainActivity.PARAM_TABLE_INDEX, MainTab.MIAN_MINE.getIndex()));
        // Idles so the tab switch completes before the fragment is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) main.mFragments.get(MainTab.MIAN_MINE.getIndex());
    }

    private int pageOpened() {
        // 0 when the intent carries no page number, which matches no page value asserted here.
        return shadowOf(main).getNextStartedActivity().getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0);
    }

    @Test
    public void showsProfileAndOpensRows() {
        MineFragment mine = mine();
        TestServer.waitFor(() -> "张律客户".contentEquals(mine.mTvUserName.getText()));
        assertEquals(main.getString(R.string.str_mine_change_memeber), mine.mTvChangeMember.getText().toString());
        // Renames the user on the server, then pulls to refresh, so the header must refetch the
        // profile to show the new name.
        Pages.user().addProperty("userNick", "新昵称");
        mine.refreshLayout.autoRefresh();
        TestServer.waitFor(() -> "新昵称".contentEquals(mine.mTvUserName.getText()));
        mine.mViewMineMember.performClick();
        assertEquals(SimplePage.MINE_MEMBER.getValue(), pageOpened());
        mine.mViewMineReceipt.performClick();
        assertEquals(SimplePage.MINE_RECEIPT.getValue(), pageOpened());
        mine.mTvIdentify.performClick();
        assertEquals(SimplePage.ENTERPRISE_IDENTIFY.getValue(), pageOpened());
        mine.mIvUserPhoto.performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(SimplePage.MINE_INFO.getValue(), info.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        // The info page receives the profile's position as an argument.
        assertEquals("法务", info.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS).getString("position"));
    }

    @Test
    public void logoutBroadcastShowsTheLoggedOutHeader() {
        MineFragment mine = mine();
        TestServer.waitFor(() -> "张律客户".contentEquals(mine.mTvUserName.getText()));
        // sendBroadcastSync delivers before returning, so the header can be checked with no idle.
        LocalBroadcastManager.getInstance(main).sendBroadcastSync(new Intent("INTENT_ACTION_LOGOUT"));
        assertEquals(main.getString(R.string.str_unlogin), mine.mTvUserName.getText().toString());
        assertNull(mine.mUserInfo);
    }

    @Test
    public void servicePhoneOpensCustomerServiceChat() {
        mine().mViewMineServicePhone.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("rong", chat.getData().getScheme());
        assertEquals("service", chat.getData().getQueryParameter("targetId"));
        // Checks that the rong: chat URI resolves, through the manifest's intent filters, to the
        // app's conversation activity.
        assertEquals("com.priraro.app.im.ConversationActivity",
                main.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
    }

    @Test
    public void editsProfileWithAlbumPhotoAndMineRefetches() {
        MineFragment mine = mine();
        // Waits for the profile so the info page opens with the user's current fields filled in.
        TestServer.waitFor(() -> mine.mUserInfo != null);
        Activity info = row(mine.mIvUserPhoto);
        MineInfoFragment page = (MineInfoFragment) Pages.page(info);
        assertEquals("张三", page.mEtInfoName.getText().toString());
        page.mViewInfoPhoto.performClick();
        Pages.pickFromAlbum(info);
        page.mEtInfoNickname.setText("新昵称");
        page.mBtnSave.performClick();
        // Saving makes the mine tab refetch, so the new nickname shows there.
        TestServer.waitFor(() -> "新昵称".contentEquals(mine.mTvUserName.getText()));
        String avatar = Pages.user().get("headPicUrl").getAsString();
        // The avatar is stored under upload/avatar/ on the server's base URL, and the mine tab's
        // user info reports the same URL.
        assertTrue(avatar, avatar.startsWith(TestServer.get().baseUrl() + "upload/avatar/"));
        assertEquals(avatar, mine.mUserInfo.getHeadPicUrl());
    }

    @Test
    public void membershipShowsPlansAndPayOpensOrder() {
        Activity member = row(mine().mViewMineMember);
        MineMemberFragment page = (MineMemberFragment) Pages.page(member);
        // mData is set when the plans arrive. The idle then lets the pager create its plan
        // fragments.
        TestServer.waitFor(() -> page.mData != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(member.getString(R.string.str_no_member), page.mTvMemberClosingTime.getText().toString());
        assertEquals(View.GONE, page.mTvMemberRenew.getVisibility());
        // Three plans; a pay tap on the first opens the order page with goodsType 2 and orderId 2.
        assertEquals(3, page.mVpMemberRenew.getAdapter().getCount());
        ChildMemberFragment plan = (ChildMemberFragment) page.mFragments.get(0);
        assertEquals("季度会员", plan.mTvMemberTitle.getText().toString());
        plan.mTvPay.performClick();
        Intent order = shadowOf(member).getNextStartedActivity();
        assertEquals(SimplePage.OREDER_DETAILED.getValue(), order.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        Bundle args = order.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS);
        assertEquals("2", args.getString("goodsType"));
        assertEquals("2", args.getString("orderId"));
    }

    @Test
    public void expiredMembershipShowsExpiredWithRenew() {
        // Logs in as a second account by calling the login endpoint directly and saving its
        // LoginInfo, so the member page loads that account's expired membership.
        JsonObject reply = TestServer.call("api/user/doLogin/13700000000/123456");
        LvdaAplication.saveLoginInfo(new Gson().fromJson(reply.get("data"), LoginInfo.class));
        Activity member = row(mine().mViewMineMember);
        MineMemberFragment page = (MineMemberFragment) Pages.page(member);
        TestServer.waitFor(() -> page.mData != null);
        assertEquals(member.getString(R.string.str_date_expired), page.mTvMemberClosingTime.getText().toString());
        assertEquals(View.VISIBLE, page.mTvMemberRenew.getVisibility());
        page.mTvMemberRenew.performClick();
        // Renew opens the same order as paying for the first plan.
        assertEquals("2", shadowOf(member).getNextStartedActivity().getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS).getString("orderId"));
    }

    @Test
    public void messageRowOpensNoticeDialog() {
        Activity messages = row(mine().mViewMineMessage);
        View list = messages.getWindow().getDecorView();
        // Pages.text finds the view showing this text. Its parent row is what takes the click.
        TestServer.waitFor(() -> Pages.text(list, "系统通知") != null);
        ((View) Pages.text(list, "系统通知").getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        assertTrue(Pages.text(dialog.getWindow().getDecorView(), "欢迎使用本应用") != null);
    }

    @Test
    public void feedbackSendsTextAndAlbumImage() {
        Activity feedback = row(mine().mViewMineFeedback);
        FeedbackFragment page = (FeedbackFragment) Pages.page(feedback);
        // The first child of the image list is the add slot. The first item of the chooser dialog
        // then triggers a permission request.
        page.mRvImage.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(feedback).getLastRequestedPermission();
        shadowOf(feedback.getApplication()).grantPermissions(asked.requestedPermissions);
        // Grants at application level, then replays the result with 0s, the value of
        // PackageManager.PERMISSION_GRANTED.
        feedback.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        page.mRvImage.getChildAt(0).performClick();
        Pages.pickFromAlbum(feedback);
        // The picked photo becomes the list's first item as a FeedbackImageShelves.
        assertTrue(((ShelveItemsAdapter) page.mRvImage.getAdapter()).getData().get(0) instanceof FeedbackImageShelves);
        page.mTvInfoInputDetailedAddress.setText("希望增加夜间咨询");
        page.mEtCompanyNumber.setText("13800000000");
        page.mBtnSubmit.performClick();
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The most recent opinion on the server is taken as this submission.
        JsonObject sent = TestServer.get().opinions().get(TestServer.get().opinions().size() - 1);
        assertEquals("希望增加夜间咨询", sent.get("feedBack").getAsString());
        assertEquals("13800000000", sent.get("mobileNum").getAsString());
        // image is true because an album photo was attached.
        assertTrue(sent.get("image").getAsBoolean());
    }
}

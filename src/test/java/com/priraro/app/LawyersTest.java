/*
 * Exercises the lawyer pages from a MainActivity set up fresh for each test after login. Pages
 * open through UIHelper, a TileHelper link or a click on the Mine tab. opened then launches
 * whatever intent the activity started last and returns that page's fragment. Row taps and child
 * lookups reuse MomentsTest helpers. The follow tests depend on follow state held by the server
 * within a test, so a follow made on a moments page shows up in the Mine tab's list.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.lawyer.FollowFragment;
import com.priraro.app.lawyer.LawyerDetailFragment;
import com.priraro.app.lawyer.LawyerListFragment;
import com.priraro.app.lawyer.LawyerMomentFragment;
import com.priraro.app.moments.MomentsListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lawyer list, a lawyer's profile and moments, and the lawyers I follow. */
@RunWith(RobolectricTestRunner.class)
public class LawyersTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.get();
        TestServer.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The page that the activity started last, opened. */
    private static <T> T opened(Activity from) {
        // The cast is unchecked, so a wrong T fails only where the caller first uses the result.
        @SuppressWarnings("unchecked")
        T page = (T) MomentsTest.page(TestServer.launch(shadowOf(from).getNextStartedActivity()));
        return page;
    }

    /** A lawyer's profile as the app opens it, once its reply has come. */
    private LawyerDetailFragment profile(int id, String name) {
        UIHelper.showLawyerDetail(main, id, name);
        LawyerDetailFragment profile = opened(main);
        TestServer.waitFor(() -> profile.lawyerDetail != null);
        return profile;
    }

    /** The lawyers I follow, from the Mine tab. */
    private FollowFragment myFollows() {
        // The Mine tab index goes in through onNewIntent. Idling the looper lets the switch finish
        // before the follow entry is clicked.
        main.onNewIntent(new Intent().putExtra(MainActivity.PARAM_TABLE_INDEX, MainTab.MIAN_MINE.getIndex()));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.view_mine_follow).performClick();
        FollowFragment follows = opened(main);
        // datas being set marks the follow list's reply as handled.
        TestServer.waitFor(() -> follows.datas != null);
        return follows;
    }

    @Test
    public void lawyerListOpensAProfile() {
        TileHelper.doJump(main, LeSchemUrls.lapHelpUrl(LeSchemUrls.LAWYER_LIST));
        LawyerListFragment list = opened(main);
        TestServer.waitFor(() -> list.datas != null);
        // Two columns. Row 1 is the second lawyer, whose args carry id 502.
        assertEquals(2, ((GridLayoutManager) list.rvList.getLayoutManager()).getSpanCount());
        assertEquals(2, list.mAdapter.getItemCount());
        MomentsTest.tapRow(list.rvList, 1, R.id.tvTitle);
        Intent detail = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(SimplePage.LAWYER_DETAIL.getValue(), detail.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        assertEquals("502", detail.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS).getString("id"));
        assertEquals("王律师", detail.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS).getString("name"));
    }

    @Test
    public void profileShowsTheLawyer() {
        LawyerDetailFragment profile = profile(501, "李律师");
        assertEquals("李律师", profile.tvVipUserName.getText().toString());
        assertEquals("北京某律师事务所 | 合伙人 | 12", profile.tvSummery.getText().toString());
        assertEquals("合同纠纷,公司法务", profile.tvToolsScope.getText().toString());
        assertEquals("某买卖合同纠纷案", profile.tvSuccessCase.getText().toString());
        assertEquals("优秀律师", profile.tvScoreDesc.getText().toString());
        // A top score sets starIndex to 5 and selects the fifth star, at child index 4.
        assertEquals(5, profile.starsView.starIndex);
        assertTrue(profile.starsView.getChildAt(4).isSelected());
    }

    @Test
    public void badOrUnknownIdShowsNoProfile() {
        // Id 0 is never requested, so no presenter exists and only the name passed in shows. Id
        // 999 is requested, the server reports the lawyer missing, and afterwards the avatar opens
        // nothing and the summary stays empty.
        UIHelper.showLawyerDetail(main, 0, "某律师");
        LawyerDetailFragment none = opened(main);
        assertNull(none.detailPresenter);
        assertEquals("某律师", none.tvVipUserName.getText().toString());
        UIHelper.showLawyerDetail(main, 999, "某律师");
        LawyerDetailFragment unknown = opened(main);
        TestServer.waitFor(() -> "律师不存在".equals(ShadowToast.getTextOfLatestToast()));
        unknown.ivUserAvata.performClick();
        assertNull(shadowOf(unknown.getActivity()).getNextStartedActivity());
        assertEquals("", unknown.tvSummery.getText().toString());
    }

    @Test
    public void lawyerMomentsAndFollowButton() {
        LawyerDetailFragment profile = profile(501, "李律师");
        profile.ivUserAvata.performClick();
        LawyerMomentFragment moments = opened(profile.getActivity());
        assertEquals("李律师", moments.tvVipUserName.getText().toString());
        assertEquals("北京某律师事务所", moments.tvCompany.getText().toString());
        // Pager item 0 is the list of all moments, whose second entry belongs to lawyer 501.
        MomentsListFragment all = (MomentsListFragment) moments.viewPagerAdapter.getItem(0);
        TestServer.waitFor(() -> all.datas != null);
        assertEquals(2, all.momentsListAdapter.getItemCount());
        assertEquals(501, all.momentsListAdapter.getItem(1).getLawyerId());
        // The button toggles between the followed and unfollowed labels, each change after its
        // server reply.
        moments.tvStarLawyer.performClick();
        TestServer.waitFor(() -> "已关注".equals(moments.tvStarLawyer.getText().toString()));
        moments.tvStarLawyer.performClick();
        TestServer.waitFor(() -> "关注".equals(moments.tvStarLawyer.getText().toString()));
    }

    private static String followLabel(FollowFragment follows) {
        return ((TextView) MomentsTest.child(follows.rvList, 0, R.id.tv_follow)).getText().toString();
    }

    @Test
    public void followingThenUnfollowingShowsInMyFollows() {
        // Starts with no follows, so after following 502 the count must be exactly 1.
        assertEquals(0, myFollows().mLawyersListAdapter.getItemCount());
        LawyerDetailFragment profile = profile(502, "王律师");
        profile.ivUserAvata.performClick();
        LawyerMomentFragment moments = opened(profile.getActivity());
        moments.tvStarLawyer.performClick();
        TestServer.waitFor(() -> "已关注".equals(moments.tvStarLawyer.getText().toString()));
        FollowFragment follows = myFollows();
        assertEquals(1, follows.mLawyersListAdapter.getItemCount());
        assertEquals("王律师", ((TextView) MomentsTest.child(follows.rvList, 0, R.id.tv_lawyer_name)).getText().toString());
        MomentsTest.tapRow(follows.rvList, 0, R.id.tv_lawyer_name);
        Intent detail = shadowOf(follows.getActivity()).getNextStartedActivity();
        assertEquals("502", detail.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS).getString("id"));
        // For a followed lawyer the button reads unfollow. The two clicks below unfollow, then
        // follow again.
        TextView button = (TextView) MomentsTest.child(follows.rvList, 0, R.id.tv_follow);
        assertEquals("取消关注", button.getText().toString());
        button.performClick();
        TestServer.waitFor(() -> "关注".equals(followLabel(follows)));
        MomentsTest.child(follows.rvList, 0, R.id.tv_follow).performClick();
        TestServer.waitFor(() -> "取消关注".equals(followLabel(follows)));
        // the page's view is destroyed and made again, as when its fragment comes back from the back
        // stack: once it has reloaded, the button still unfollows
        follows.getParentFragmentManager().beginTransaction().detach(follows).commitNow();
        follows.getParentFragmentManager().beginTransaction().attach(follows).commitNow();
        // The wait requires no request in flight as well as one row, so the click below acts on
        // the reloaded row.
        TestServer.waitFor(() -> TestServer.noRequestInFlight() && follows.mLawyersListAdapter.getItemCount() == 1);
        MomentsTest.child(follows.rvList, 0, R.id.tv_follow).performClick();
        TestServer.waitFor(() -> "关注".equals(followLabel(follows)));
        // A freshly opened follow list shows none, which confirms the final unfollow reached the
        // server.
        assertEquals(0, myFollows().mLawyersListAdapter.getItemCount());
    }
}

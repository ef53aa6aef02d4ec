/*
 * Robolectric tests that exercise the moments feed, a moment's detail page, the like, collect and
 * follow actions, commenting, sharing and the favourites list, all against TestServer. Each test
 * starts from a logged-in MainActivity built in setUp and reaches the moments tab through the same
 * jump a home link uses. Rows and detail data arrive asynchronously, so the helpers wait with
 * TestServer.waitFor before reading adapters or fields. Taps go either through real touch events
 * sent to the list or through clicks on views found after scrolling. Started activities are taken
 * from the launching activity's shadow and run through TestServer.launch.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.moments.GeneralMomentsFragment;
import com.priraro.app.moments.MomentsFragment;
import com.priraro.app.moments.MomentsListFragment;
import com.priraro.app.moments.RichTextDetailFragment;
import com.priraro.app.moments.FavoriteMomentsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The moments feed, a moment's page, its actions, and my favourites, over the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    /**
     * Built fresh for each test in setUp, so each test starts with its own fragments and its own
     * queue of started activities.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.get();
        // Login runs before MainActivity is built, so whatever the activity loads when it starts
        // sees the logged-in state.
        TestServer.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The moments tab as the home page's "more" link opens it. */
    private MomentsFragment momentsTab() {
        // The jump starts an activity instead of switching tabs directly, so its intent is handed
        // back to onNewIntent, and the looper is idled so the tab switch and fragment work finish
        // before the fragment is read.
        TileHelper.doJump(main, LeSchemUrls.lapHelpUrl(LeSchemUrls.HOME_MOMENTS));
        main.onNewIntent(shadowOf(main).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // mFragments is indexed by MainTab, and the cast fails if that slot holds a different
        // fragment type.
        return (MomentsFragment) main.mFragments.get(MainTab.MAIN_MOMENTS.getIndex());
    }

    /** The first page of a tab, once its rows have arrived. */
    private static MomentsListFragment tab(MomentsFragment moments, int index) {
        // Selecting the page first makes the ViewPager create it; its rows load asynchronously,
        // and a tab whose reply has no rows never satisfies the wait.
        moments.vpContent.setCurrentItem(index);
        MomentsListFragment list = (MomentsListFragment) moments.viewPagerAdapter.getItem(index);
        TestServer.waitFor(() -> list.datas != null && list.momentsListAdapter.getItemCount() > 0);
        return list;
    }

    /** A tap on a view of a row that is not one of its buttons: a plain tap on the row. */
    static void tapRow(RecyclerView rv, int position, int viewId) {
        View target = child(rv, position, viewId);
        int[] at = new int[2];
        int[] rvAt = new int[2];
        target.getLocationInWindow(at);
        rv.getLocationInWindow(rvAt);
        // The window offset of the target minus that of the list, plus half the target's size,
        // gives its centre in the list's own coordinates. For example, a 200x60 view at (40, 620)
        // in a list at (0, 500) gives (140, 150).
        float x = at[0] - rvAt[0] + target.getWidth() / 2f;
        float y = at[1] - rvAt[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The down and up events go to the RecyclerView rather than to the view's performClick, so
        // the list's own touch handling decides this is a tap on the row.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down at the same point, so the pair is read as a tap and not as a
        // drag.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Scrolls to the list's end and pulls it up past its footer (up), or to its top and pulls it down
     * past its header, as a user asks for the next page or a refresh.
     */
    static void pull(RecyclerView rv, View layout, boolean up) {
        // An upward pull scrolls to the last row and a downward pull to row 0, and idling lays the
        // list out before the drag starts.
        rv.scrollToPosition(up ? rv.getAdapter().getItemCount() - 1 : 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The drag starts 10 px inside the bottom or top edge and moves 40 px per step for ten
        // steps, 400 px in all. On a 1920 px tall layout, an upward pull runs from y 1910 to 1510.
        float y = up ? layout.getHeight() - 10 : 10;
        int step = up ? -40 : 40;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        // Up is sent 120 ms after down, following the last move at 100 ms, at the final moved
        // position so no extra movement is added.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
    }

    /** A view of a row, once the list has redrawn. */
    static View child(RecyclerView rv, int position, int viewId) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list scrolls there and the looper idles first.
        rv.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** Clicks the view and returns the toast the reply brings. */
    static String toastAfter(View view) {
        // The count is taken before the click, so an earlier toast with the same text cannot
        // satisfy the wait, and any new toast ends it.
        int before = ShadowToast.shownToastCount();
        view.performClick();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A moment's page, opened by a tap on its row, once its detail has arrived. */
    private RichTextDetailFragment openDetail(MomentsListFragment list, int position) {
        // The title is tapped because a tap on a row's non-button view counts as a plain row tap,
        // which opens the detail page.
        tapRow(list.rvList, position, R.id.tvTitle);
        Activity page = TestServer.launch(shadowOf(main).getNextStartedActivity());
        RichTextDetailFragment detail = (RichTextDetailFragment) page(page);
        TestServer.waitFor(() -> detail.mMomentDetail != null);
        return detail;
    }

    static Fragment page(Activity activity) {
        // SimpleActivity hosts its page in fm_container, and the cast fails for any other
        // activity.
        return ((SimpleActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fm_container);
    }

    @Test
    public void feedByTypePagesAndRefreshes() {
        JsonArray stored = TestServer.get().data().getAsJsonArray("moments");
        // Nine copies of the first stored moment, with ids 900 to 908, are added before the tab
        // opens. The asserts below show the all tab then holds 12 rows, which arrive as a first
        // page of 10 and a second page of 2.
        for (int i = 0; i < 9; i++) {
            JsonObject m = stored.get(0).getAsJsonObject().deepCopy();
            m.addProperty("contentId", 900 + i);
            m.addProperty("contentTitle", "合同要点 " + i);
            stored.add(m);
        }
        MomentsFragment moments = momentsTab();
        assertEquals(4, moments.tabLayout.getTabCount());
        assertEquals("视频", moments.tabLayout.getTabAt(3).getText().toString());
        MomentsListFragment all = tab(moments, 0);
        assertEquals(10, all.momentsListAdapter.getItemCount());
        // Pulling up loads page 2 and appends it, giving 12 rows. Pulling down then refreshes back
        // to the first page of 10.
        pull(all.rvList, all.refreshLayout, true);
        TestServer.waitFor(() -> all.momentsListAdapter.getItemCount() == 12);
        assertEquals(2, all.datas.getCurrentPage());
        pull(all.rvList, all.refreshLayout, false);
        TestServer.waitFor(() -> all.momentsListAdapter.getItemCount() == 10);
        MomentsListFragment videos = tab(moments, 3);
        // Only one stored moment appears in the fourth tab.
        assertEquals(1, videos.momentsListAdapter.getItemCount());
        assertEquals("三分钟了解公司法", videos.momentsListAdapter.getItem(0).getName());
    }

    @Test
    public void openingAMomentShowsItsPageOrTheVideo() {
        MomentsFragment moments = momentsTab();
        MomentsListFragment articles = tab(moments, 1);
        tapRow(articles.rvList, 0, R.id.tvTitle);
        Intent detail = shadowOf(main).getNextStartedActivity();
        // An article row starts SimpleActivity on the MOMENT_DETAIL page, with contentId and
        // lawyerId passed as strings in the args bundle.
        assertEquals(SimplePage.MOMENT_DETAIL.getValue(), detail.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        assertEquals("101", detail.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS).getString("contentId"));
        assertEquals("501", detail.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS).getString("lawyerId"));
        MomentsListFragment videos = tab(moments, 3);
        tapRow(videos.rvList, 0, R.id.tvTitle);
        // A video row opens the video URL with ACTION_VIEW instead of a detail page.
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(TestServer.get().baseUrl() + "files/video.mp4", video.getDataString());
    }

    @Test
    public void rowActionsToggleAndOpenTheLawyer() {
        MomentsListFragment all = tab(momentsTab(), 0);
        RecyclerView rv = all.rvList;
        // Each tap on the like area toasts its result and flips ivHitStar's selection. The child
        // view is fetched again after every tap because the row may be rebound.
        assertEquals("点赞成功", toastAfter(child(rv, 0, R.id.llStarCount)));
        assertTrue(child(rv, 0, R.id.ivHitStar).isSelected());
        assertEquals("取消点赞", toastAfter(child(rv, 0, R.id.llStarCount)));
        assertFalse(child(rv, 0, R.id.ivHitStar).isSelected());
        child(rv, 0, R.id.llFollow).performClick();
        // The adapter item's collect flag is checked before the reply's toast is awaited, so it
        // must flip as soon as the click happens.
        assertTrue(all.momentsListAdapter.getItem(0).isCollectFlag());
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(child(rv, 0, R.id.ivFollow).isSelected());
        assertEquals("取消收藏", toastAfter(child(rv, 0, R.id.llFollow)));
        assertFalse(child(rv, 0, R.id.ivFollow).isSelected());
        assertEquals("关注成功", toastAfter(child(rv, 0, R.id.tvStarLawyer)));
        // The follow button's text reflects the follow state after each reply.
        assertEquals("已关注", ((TextView) child(rv, 0, R.id.tvStarLawyer)).getText().toString());
        assertEquals("取消关注", toastAfter(child(rv, 0, R.id.tvStarLawyer)));
        assertEquals("关注", ((TextView) child(rv, 0, R.id.tvStarLawyer)).getText().toString());
        child(rv, 0, R.id.ivUserAvata).performClick();
        Intent lawyer = shadowOf(main).getNextStartedActivity();
        assertEquals(SimplePage.LAWYER_DETAIL.getValue(), lawyer.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        // The avatar opens LAWYER_DETAIL with the row's lawyer id and name.
        assertEquals("501", lawyer.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS).getString("id"));
        assertEquals("李律师", lawyer.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS).getString("name"));
    }

    @Test
    public void detailPageShowsTheMoment() {
        RichTextDetailFragment detail = openDetail(tab(momentsTab(), 0), 0);
        assertEquals("签订买卖合同要注意什么", detail.tvTitle.getText().toString());
        assertEquals("2026-12-01 10:00", detail.tvTime.getText().toString());
        assertEquals("李律师", detail.tvVipUserName.getText().toString());
        assertEquals("北京某律师事务所", detail.tvCompany.getText().toString());
        assertEquals("1", detail.tvCommentCount.getText().toString());
        // The moment's body is loaded into the WebView as data, so the last loaded data is
        // searched for a phrase from the stored content.
        assertTrue(shadowOf(detail.webView).getLastLoadData().data.contains("买卖合同应写明标的"));
        assertEquals(1, detail.itemsAdapter.getItemCount());
        // With one comment present, the adapter has a row and the empty view stays hidden.
        assertEquals(View.GONE, detail.tvEmpty.getVisibility());
    }

    @Test
    public void detailWithoutAUsableIdSaysSo() {
        TileHelper.doJump(main, LeSchemUrls.lapHelpUrl(LeSchemUrls.MOMENT_DETAIL));
        // The link carries no contentId, so the page toasts and finishes during create and start,
        // before anything is requested. That is why it is built directly instead of through
        // TestServer.launch.
        Activity page = Robolectric.buildActivity(SimpleActivity.class, shadowOf(main).getNextStartedActivity())
                .create().start().get();
        assertEquals("获取的内容详情不存在！", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // Id 999 is not in the server's data, so this time the refusal comes from the reply.
        TileHelper.doJump(main, LeSchemUrls.lapHelpUrlQueryParameter(LeSchemUrls.MOMENT_DETAIL,
                java.util.Collections.singletonMap("contentId", "999")));
        TestServer.launch(shadowOf(main).getNextStartedActivity());
        TestServer.waitFor(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A detail link for the moment, as a tile or a pushed link gives it, opened. */
    private RichTextDetailFragment detailLink(String contentId, String contentType, String videoUrl) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("contentId", contentId);
        params.put("contentType", contentType);
        // lawyerId is fixed at 501, the lawyer of the stored moments, so the lawyer page can be
        // checked without a reply.
        params.put("lawyerId", "501");
        params.put("videoUrl", videoUrl);
        TileHelper.doJump(main, LeSchemUrls.lapHelpUrlQueryParameter(LeSchemUrls.MOMENT_DETAIL, params));
        return (RichTextDetailFragment) page(TestServer.launch(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void detailLinkOpensItsVideoAndItsLawyerBeforeTheReply() {
        String video = TestServer.get().baseUrl() + "files/video.mp4";
        RichTextDetailFragment videoPage = detailLink("103", "3", video);
        // With contentType 3 and a videoUrl, the page itself starts viewing the video, which can
        // happen after an asynchronous step, so the test waits for the intent.
        TestServer.waitFor(() -> shadowOf(videoPage.getActivity()).peekNextStartedActivity() != null);
        assertEquals(video, shadowOf(videoPage.getActivity()).getNextStartedActivity().getDataString());

        RichTextDetailFragment detail;
        synchronized (TestServer.get()) {
            // the server answers nothing until the avatar has been tapped
            detail = detailLink("101", "1", "");
            detail.ivUserAvata.performClick();
        }
        // The lawyer page's id can only have come from the link's lawyerId, because the avatar was
        // clicked while the server was held.
        Intent lawyer = shadowOf(detail.getActivity()).getNextStartedActivity();
        assertEquals(SimplePage.LAWYER_DETAIL.getValue(), lawyer.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        assertEquals("501", lawyer.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS).getString("id"));
    }

    @Test
    public void commentIsCheckedPostedAndShown() {
        RichTextDetailFragment detail = openDetail(tab(momentsTab(), 0), 1);
        // The count is read from the loaded detail, so the assertions hold whatever number of
        // comments row 1 starts with.
        int before = detail.mMomentDetail.getCommentCount();
        // Publishing with an empty input is refused with a toast.
        assertEquals("请编辑回复内容", toastAfter(detail.tvPublish));
        detail.etContent.setText("加班费怎么算？");
        detail.tvPublish.performClick();
        TestServer.waitFor(() -> detail.mMomentDetail.getCommentCount() == before + 1);
        // After a successful post the input is cleared, and the comment list and count text both
        // grow by one.
        assertEquals("", detail.etContent.getText().toString());
        assertEquals(before + 1, detail.itemsAdapter.getItemCount());
        assertEquals(String.valueOf(before + 1), detail.tvCommentCount.getText().toString());
    }

    @Test
    public void detailActionsToggleAndReachTheOpenList() {
        MomentsListFragment all = tab(momentsTab(), 0);
        RichTextDetailFragment detail = openDetail(all, 0);
        assertEquals("点赞成功", toastAfter(detail.llStarCount));
        assertTrue(detail.ivHitStar.isSelected());
        // Actions on the detail page also change the flags of the same moment in the list that is
        // still open.
        assertTrue(all.momentsListAdapter.getItem(0).isHitFlag());
        assertEquals("取消点赞", toastAfter(detail.llStarCount));
        assertFalse(all.momentsListAdapter.getItem(0).isHitFlag());
        assertEquals("收藏成功", toastAfter(detail.llFollow));
        assertTrue(detail.ivFollow.isSelected());
        assertTrue(all.momentsListAdapter.getItem(0).isCollectFlag());
        assertEquals("取消收藏", toastAfter(detail.llFollow));
        assertFalse(detail.ivFollow.isSelected());
        assertEquals("关注成功", toastAfter(detail.tvStarLawyer));
        assertEquals("已关注", detail.tvStarLawyer.getText().toString());
        assertEquals("取消关注", toastAfter(detail.tvStarLawyer));
        assertEquals("关注", detail.tvStarLawyer.getText().toString());
    }

    @Test
    public void shareOffersTheMomentsLink() {
        RichTextDetailFragment detail = openDetail(tab(momentsTab(), 0), 0);
        detail.ivShare.performClick();
        Intent chooser = shadowOf(detail.getActivity()).getNextStartedActivity();
        // Sharing starts a chooser whose EXTRA_INTENT is the send intent, with the title as
        // subject and the moment's share page as text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("签订买卖合同要注意什么", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("files/share/101.html"));
    }

    @Test
    public void myFavouritesListWhatICollected() {
        MomentsListFragment all = tab(momentsTab(), 0);
        assertEquals("收藏成功", toastAfter(child(all.rvList, 1, R.id.llFollow)));
        // Sending PARAM_TABLE_INDEX to onNewIntent switches to the mine tab, and the idle lets
        // that switch run before the favourites entry is looked up.
        main.onNewIntent(new Intent().putExtra(MainActivity.PARAM_TABLE_INDEX, MainTab.MIAN_MINE.getIndex()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.view_mine_favorite).performClick();
        Activity page = TestServer.launch(shadowOf(main).getNextStartedActivity());
        FavoriteMomentsFragment favourites = (FavoriteMomentsFragment) page(page);
        TestServer.waitFor(() -> favourites.datas != null);
        // Only the moment collected at row 1 above is listed.
        assertEquals(1, favourites.momentsListAdapter.getItemCount());
        assertEquals("一起劳动争议案例", favourites.momentsListAdapter.getItem(0).getName());
        assertEquals("取消收藏", toastAfter(child(favourites.rvList, 0, R.id.llFollow)));
        // After un-collecting, a refresh pulled from the top reloads the list from the server,
        // which leaves it empty.
        pull(favourites.rvList, favourites.refreshLayout, false);
        TestServer.waitFor(() -> favourites.momentsListAdapter.getItemCount() == 0);
    }
}

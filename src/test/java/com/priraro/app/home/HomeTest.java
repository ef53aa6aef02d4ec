/*
 * Drives the home tab of a logged-in MainActivity under Robolectric and checks three things: which
 * shelf classes the feed adapter holds, what its rows and tiles show, and which page, chat, dialog
 * or permission request each tap produces. setUp builds the activity and takes the HomeFragment
 * from mFragments by the MAIN_HOME index. It then blocks until the adapter has more than three
 * items and a UserInfo is stored in MMKV. Tests reach views through row and tile, which scroll and
 * idle the main looper before reading a view holder, and read launches through assertOpened and
 * shownDialog. Some tests edit TestServer's data in place and then pull to refresh.
 */
package com.priraro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priraro.app.LvdaAplication;
import com.priraro.app.MainActivity;
import com.priraro.app.MainTab;
import com.priraro.app.R;
import com.priraro.app.SimpleActivity;
import com.priraro.app.SimplePage;
import com.priraro.app.TestServer;
import com.priraro.app.base.XWebFragment;
import com.priraro.app.home.vo.HeroTilesShelves;
import com.priraro.app.home.vo.HomeTilesShelves;
import com.priraro.app.home.vo.PlatformSupportShelves;
import com.priraro.app.home.vo.QuickTileItemsShelves;
import com.priraro.app.home.vo.RecommendDocGroupShelves;
import com.priraro.app.home.vo.RecommendNewsGroupShelves;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.storage.MmkvHelper;
import com.priraro.app.view.dialog.DownloadDialog;
import com.priraro.app.wares.dialog.PurchaseDetailDialog;
import com.youth.banner.Banner;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab of the main screen as a logged-in user opens it, over the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Kept so tearDown can take down the same activity instance that setUp built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() {
        TestServer.get();
        TestServer.login();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // mFragments is indexed by MainTab index, so the home fragment is found by MAIN_HOME's
        // index rather than by type.
        home = (HomeFragment) main.mFragments.get(MainTab.MAIN_HOME.getIndex());
        // the feed, and the user the main screen loads alongside it
        TestServer.waitFor(() -> home.adapter.getItemCount() > 3 && MmkvHelper.getInstance().getMmkv()
                .decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class, null) != null);
    }

    @After
    public void tearDown() {
        // Each test ends the activity it built. ShadowDialog can still list dialogs from earlier
        // activities, which is why shownDialog filters by context.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so layout passes and posted callbacks
        // finish before a view is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the runtime classes of the adapter's items in list order, so tests compare the
     * feed's shape without its content.
     */
    private List<Class<?>> shelves() {
        List<Class<?>> shelves = new ArrayList<>();
        for (Object t : home.adapter.getData()) {
            shelves.add(t.getClass());
        }
        return shelves;
    }

    /** The view of the home list's row at position, scrolled into sight. */
    private View row(int position) {
        // scrollToPosition only requests a scroll. The idle runs the layout, so
        // findViewHolderForAdapterPosition then finds a bound holder instead of null.
        home.rvList.scrollToPosition(position);
        idle();
        return home.rvList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The i-th tile of the shelf at position. */
    private View tile(int position, int i) {
        // The same scroll-then-idle step, one level down, in the shelf's inner list.
        RecyclerView tiles = row(position).findViewById(R.id.rvTileItems);
        tiles.scrollToPosition(i);
        idle();
        return tiles.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        // Casts to TextView, so an id naming any other view type throws ClassCastException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The next page the main screen opened: SimpleActivity with this page and these args. */
    private Intent assertOpened(SimplePage page, String... args) {
        // getNextStartedActivity consumes the oldest unread launch and returns null when there is
        // none. In that case the next line throws NullPointerException.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page.getValue(), next.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        Bundle extras = next.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS);
        // args are read as key/value pairs: ("contentId", "101") compares
        // extras.getString("contentId") with "101". An odd count makes args[i + 1] run past the
        // end.
        for (int i = 0; i < args.length; i += 2) {
            assertEquals(args[i + 1], extras.getString(args[i]));
        }
        return next;
    }

    /** The dialog of this type showing over the main screen (earlier tests' screens may still show theirs). */
    private <T extends Dialog> T shownDialog(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            // Unwraps ContextWrapper layers until an Activity or a non-wrapper context is reached,
            // so a themed dialog context still maps to its activity.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // isShowing drops dialogs that were shown and later dismissed. The identity check c ==
            // main ties the dialog to this test's activity.
            if (type.isInstance(d) && d.isShowing() && c == main) {
                return type.cast(d);
            }
        }
        // Null when no match, so callers can assert that no dialog appeared.
        return null;
    }

    @Test
    public void feedShowsShelvesInOrderAndRefreshes() {
        // Eight shelves. The other tests rely on these positions: 0 banner, 1 quick entries, 2
        // issues, 3 contracts, 4 and 5 the two document groups, 6 news, 7 platform support.
        assertEquals(Arrays.asList(HeroTilesShelves.class, QuickTileItemsShelves.class, HomeTilesShelves.class,
                HomeTilesShelves.class, RecommendDocGroupShelves.class, RecommendDocGroupShelves.class,
                RecommendNewsGroupShelves.class, PlatformSupportShelves.class), shelves());
        assertEquals(4, ((Banner) row(0).findViewById(R.id.banner)).images.size());
        assertEquals("合同起草", text(tile(3, 0), R.id.tvName));
        assertEquals("货物买卖合同起草", text(tile(3, 2), R.id.tvName));
        assertEquals("猜你喜欢", text(row(4), R.id.tvTitle));
        assertEquals("三分钟了解公司法", text(tile(4, 1), R.id.tvTitle));
        assertEquals("合作律师", text(row(5), R.id.tvTitle));
        assertEquals("王律师", text(tile(5, 1), R.id.tvTitle));
        assertEquals("热门动态", text(row(6), R.id.tvTitle));
        assertEquals("一起劳动争议案例", text(tile(6, 0), R.id.tvTitle));

        // the server now picks no liked moments and no lawyers: a pull to refresh leaves those shelves out
        JsonObject data = TestServer.get().data();
        JsonObject picks = data.getAsJsonObject("home");
        // The copy is edited and swapped in whole, so the picks object already read stays
        // unchanged.
        JsonObject fewer = picks.deepCopy();
        // With both id lists empty, the eight shelves drop to six: both RecommendDocGroupShelves
        // go, while news and platform support stay.
        fewer.add("likeIds", new JsonArray());
        fewer.add("lawyerIds", new JsonArray());
        data.add("home", fewer);
        // Captured by reference. The wait below depends on the adapter receiving a new list object
        // on reload, not an edited one.
        List<?> before = home.adapter.getData();
        // autoRefresh returns whether it started a refresh, so a refused start fails here rather
        // than in the wait.
        assertTrue(home.refreshLayout.autoRefresh());
        TestServer.waitFor(() -> home.adapter.getData() != before);
        assertEquals(Arrays.asList(HeroTilesShelves.class, QuickTileItemsShelves.class, HomeTilesShelves.class,
                HomeTilesShelves.class, RecommendNewsGroupShelves.class, PlatformSupportShelves.class), shelves());
    }

    @Test
    public void groupShelvesRecycledIntoEachOthersRowShowTheirOwnTiles() {
        // the two document groups and the news group share one row layout, so the list hands a
        // group the row that another group showed last
        BaseViewHolder holder = home.adapter.createViewHolder(home.rvList, home.adapter.getItemViewType(6));
        RecyclerView tiles = holder.itemView.findViewById(R.id.rvTileItems);
        // Alternating news (6) and document group (4) makes each bind start from a row the other
        // kind configured last.
        for (int position : new int[]{6, 4, 6, 4}) {
            home.adapter.bindViewHolder(holder, position);
            Object group = home.adapter.getData().get(position);
            boolean news = group instanceof RecommendNewsGroupShelves;
            // Identity check: the inner list must hold this shelf's own shelveItemsAdapter, not
            // the one left by the previous bind.
            assertSame(news ? ((RecommendNewsGroupShelves) group).shelveItemsAdapter
                    : ((RecommendDocGroupShelves) group).shelveItemsAdapter, tiles.getAdapter());
            // News tiles are laid out vertically and document tiles horizontally. A bind that kept
            // the earlier orientation fails here.
            assertEquals(news ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL,
                    ((LinearLayoutManager) tiles.getLayoutManager()).getOrientation());
        }
    }

    @Test
    public void feedErrorShowsServerMessageAndKeepsShelves() {
        List<?> before = home.adapter.getData();
        // Without the home entry, the refresh gets an error reply instead of a feed.
        TestServer.get().data().remove("home");
        // Cleared so a toast from setup cannot satisfy the wait below.
        ShadowToast.reset();
        home.refreshLayout.autoRefresh();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("服务器错误"));
        // Reference equality: the adapter's list object must not have been replaced by the failed
        // load.
        assertTrue(home.adapter.getData() == before);
    }

    /** Taps the banner's slide at index, as the user does once the pager shows it. */
    private void tapSlide(Banner banner, int index) {
        // Slide index maps to pager item index + 1, so slide 0 is item 1. false jumps without
        // animation, so the page is in place after one idle.
        banner.viewPager.setCurrentItem(index + 1, false);
        idle();
        // Child order need not follow item order. The slide in view is the child whose left edge
        // equals the pager's scroll offset.
        for (int i = 0; i < banner.viewPager.getChildCount(); i++) {
            View page = banner.viewPager.getChildAt(i);
            if (page.getLeft() == banner.viewPager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("no slide in sight");
    }

    @Test
    public void bannerSlidesGoWhereTheirTypesSay() {
        Banner banner = row(0).findViewById(R.id.banner);
        tapSlide(banner, 0); // viewType 1: display only
        // Null means the slide started no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
        tapSlide(banner, 1); // interaction 1: the moment it names
        assertOpened(SimplePage.MOMENT_DETAIL, "contentId", "101");
        tapSlide(banner, 2); // interaction 3: its own link, as a web page
        assertOpened(SimplePage.X_HTML_WEB_PAGE, XWebFragment.BUNDLE_KEY_URL, TestServer.get().baseUrl() + "files/share/101.html");
        tapSlide(banner, 3); // interaction 0: nothing
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void quickEntriesOpenTheirPages() {
        // The four quick entries, in tile order 0 to 3.
        SimplePage[] pages = {SimplePage.ISSUE_CONSULTATION_TILES, SimplePage.CONTRACT_TILES, SimplePage.CUSTOM_SERVICE,
                SimplePage.RISK_PREVENTION};
        for (int i = 0; i < pages.length; i++) {
            tile(1, i).performClick();
            assertOpened(pages[i]);
        }
    }

    @Test
    public void issueTilesOpenTheServiceChatAndMoreOpensIssues() {
        // All six issue tiles go to the same chat: second path segment customer_service, targetId
        // service.
        for (int i = 0; i < 6; i++) {
            tile(2, i).performClick();
            Intent chat = shadowOf(main).getNextStartedActivity();
            assertEquals("customer_service", chat.getData().getPathSegments().get(1));
            assertEquals("service", chat.getData().getQueryParameter("targetId"));
        }
        assertEquals("合同纠纷", text(tile(2, 5), R.id.tvName));
        row(2).findViewById(R.id.tvMore).performClick();
        assertOpened(SimplePage.ISSUE_CONSULTATION_TILES);
    }

    @Test
    public void contractTilesOpenDraftingTemplatesOrTheProductDialog() {
        tile(3, 0).performClick();
        assertOpened(SimplePage.CONTRACT_DRAFTING, "id", "1");
        tile(3, 1).performClick();
        Intent template = assertOpened(SimplePage.CONTRACT_DOC_TEMPLATE, "id", "2");
        // The default is true, so a missing extra also fails; the page must be opened with an
        // explicit false.
        assertTrue(!template.getBooleanExtra(SimpleActivity.BUNDLE_KEY_TITLE, true));
        tile(3, 2).performClick();
        // The product dialog appears only after a server reply, so the test waits instead of
        // checking right after the tap.
        TestServer.waitFor(() -> shownDialog(PurchaseDetailDialog.class) != null);
        PurchaseDetailDialog dialog = shownDialog(PurchaseDetailDialog.class);
        // Compared as text, so the check does not depend on the numeric type getProductId returns.
        assertEquals("1001", String.valueOf(dialog.detail.getProductId()));
        assertEquals("合同起草服务", dialog.tvTitle.getText().toString());
        dialog.dismiss();
        // a product gone from the server since the feed loaded: the server's refusal as a toast, no dialog
        JsonObject data = TestServer.get().data();
        // Saved so the finally block can restore the product list for the tvMore check that
        // follows.
        JsonArray products = data.getAsJsonArray("products");
        try {
            data.add("products", new JsonArray());
            ShadowToast.reset();
            tile(3, 2).performClick();
            TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("产品不存在", ShadowToast.getTextOfLatestToast());
            assertNull(shownDialog(PurchaseDetailDialog.class));
        } finally {
            data.add("products", products);
        }
        row(3).findViewById(R.id.tvMore).performClick();
        assertOpened(SimplePage.CONTRACT_TILES);
    }

    /** Answers the last permission request as the system does when the user picks in its dialog. */
    private void answerPermissions(int result) throws Exception {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        // The grant is also recorded on the shadow, so later permission checks agree with the
        // result delivered.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(main).grantPermissions(asked.requestedPermissions);
        }
        // The result intent carries names and results under the extra keys that Activity's result
        // dispatch reads.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Called by reflection so the answer takes the activity's own dispatch path to the
        // requester, as a real system reply would.
        Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
        dispatch.setAccessible(true);
        dispatch.invoke(main, asked.requestCode, answer);
        idle();
    }

    @Test
    public void contractFileTileAsksForStorageThenDownloadsOrOpens() throws Exception {
        tile(3, 3).performClick();
        // Tile 3 of the contract shelf asks for these two storage permissions, in this order.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // a refusal with no rationale to show is permanent: the settings dialog, which the library shows in its own activity
        answerPermissions(PackageManager.PERMISSION_DENIED);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
        // Returns from the settings screen with a cancel, as a user backing out of it would.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);

        // Tapped again so a new request exists to grant. The grant itself is not expected to start
        // the download; the next tap shows the dialog.
        tile(3, 3).performClick();
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        tile(3, 3).performClick();
        // Read without waiting: with permission held, the download dialog shows on the tap itself.
        DownloadDialog download = shownDialog(DownloadDialog.class);
        String url = TestServer.get().baseUrl() + "files/lease_contract.doc";
        assertEquals(url, download.mURL);
        download.dismiss();

        // once downloaded, the tile opens the stored file
        File saved = new File(main.getExternalFilesDir(null), "2001_房屋租赁合同模板.doc");
        Files.write(saved.toPath(), new byte[] {1});
        LvdaAplication.setFileKeyVaule(url, saved.getPath());
        tile(3, 3).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The stored file is offered through a chooser that wraps an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_CHOOSER, open.getAction());
        assertEquals(Intent.ACTION_VIEW, open.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void momentTilesOpenTheMomentOrVideoAndMoreLinks() {
        // a pull to refresh after the user has loaded, so the liked shelf knows the user's industry
        List<?> before = home.adapter.getData();
        home.refreshLayout.autoRefresh();
        TestServer.waitFor(() -> home.adapter.getData() != before);
        tile(4, 0).performClick();
        // Three key/value pairs, all checked against the page's args bundle.
        assertOpened(SimplePage.MOMENT_DETAIL, "contentId", "101", "contentType", "1", "lawyerId", "501");
        tile(4, 1).performClick();
        assertOpened(SimplePage.X_HTML_WEB_PAGE, XWebFragment.BUNDLE_KEY_URL, TestServer.get().baseUrl() + "files/video.mp4");
        row(4).findViewById(R.id.tvMore).performClick();
        assertOpened(SimplePage.SEARCH_RESULT, "queryKeyword", "互联网");
        tile(6, 0).performClick();
        assertOpened(SimplePage.MOMENT_DETAIL, "contentId", "102", "contentType", "2", "lawyerId", "502");
        row(6).findViewById(R.id.tvMore).performClick();
        Intent moments = shadowOf(main).getNextStartedActivity();
        // More on the news shelf switches the main screen to the moments tab. The -1 default makes
        // a missing index fail.
        assertEquals(MainActivity.class.getName(), moments.getComponent().getClassName());
        assertEquals(MainTab.MAIN_MOMENTS.getIndex(), moments.getIntExtra(MainActivity.PARAM_TABLE_INDEX, -1));
    }

    @Test
    public void lawyerTilesOpenTheLawyerAndMoreOpensTheList() {
        tile(5, 0).performClick();
        assertOpened(SimplePage.LAWYER_DETAIL, "id", "501", "name", "李律师");
        row(5).findViewById(R.id.tvMore).performClick();
        assertOpened(SimplePage.LAWYER_LIST);
    }

    @Test
    public void searchBarOpensSearch() {
        home.llSearch.performClick();
        Intent search = assertOpened(SimplePage.SEARCH_RESULT);
        // Same rule as the template page: the search page must be opened with an explicit false
        // title flag.
        assertTrue(!search.getBooleanExtra(SimpleActivity.BUNDLE_KEY_TITLE, true));
    }
}

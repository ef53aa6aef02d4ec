/*
 * Drives the search page end to end from a running MainActivity against TestServer. Each test
 * reaches the page either through a search deep link passed to TileHelper.doJump or through the
 * home tab's search bar, and then uses open to launch the started SimpleActivity and take its
 * SearchFragment. Results arrive asynchronously, so the assertions first wait with
 * TestServer.waitFor until a result group becomes visible, and only then read adapter data. tap
 * sends real touch events, so the result lists' item click listeners fire the way they do for a
 * user.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.home.HomeFragment;
import com.priraro.app.search.SearchFragment;
import com.priraro.app.view.dialog.DownloadDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The full-text search page, over the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private MainActivity main;

    /**
     * TestServer.get must run before login, because on a new application it resets the server data
     * and the app singletons. Login stores a session, so MainActivity stays open instead of
     * redirecting to the login page.
     */
    @Before
    public void setUp() {
        TestServer.get();
        TestServer.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Launches the intent the caller most recently started, which must be a SimpleActivity hosting
     * the search page in fm_container, or the cast fails. getNextStartedActivity consumes that
     * intent.
     */
    private static SearchFragment open(Activity from) {
        Activity page = TestServer.launch(shadowOf(from).getNextStartedActivity());
        return (SearchFragment) ((SimpleActivity) page).getSupportFragmentManager().findFragmentById(R.id.fm_container);
    }

    /** A tap on the row at position, as a finger gives it. */
    private static void tap(RecyclerView list, int position) {
        // The list is not attached to a window, so it is measured and laid out by hand before
        // findViewByPosition can return a row. It is given exactly 1080 px of width and at most
        // 1920 px of height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.getLayoutManager().findViewByPosition(position);
        // One pixel inside the row's top-left corner keeps the touch point within the row's
        // bounds.
        float x = row.getLeft() + 1;
        float y = row.getTop() + 1;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down event at the same point, well short of a long
        // press, so the gesture reads as a click.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void searchLinkRunsItsKeywordAndShowsTheGroups() {
        TileHelper.doJump(main, "lvda://lap/SEARCH_MOMENTS?queryKeyword=合同");
        SearchFragment search = open(main);
        // The queryKeyword parameter from the link is placed in the search box.
        assertEquals("合同", search.etSearch.getText().toString());
        // The product group turning visible is the sign that the search reply has been applied.
        TestServer.waitFor(() -> search.rlProduct.getVisibility() == View.VISIBLE);
        // The server's seed data for this keyword gives three products and two templates, has a
        // video/article group and has no cases. The case and empty groups must therefore stay
        // hidden.
        assertEquals(3, search.productAdapter.getData().size());
        assertEquals("货物买卖合同起草", search.productAdapter.getData().get(0).getName());
        assertEquals(2, search.docTemplateAdapter.getData().size());
        assertEquals(View.VISIBLE, search.rlVideoArticle.getVisibility());
        assertEquals("签订买卖合同要注意什么", search.videoArticleAdapter.getData().get(0).getName());
        assertEquals(View.GONE, search.rlCase.getVisibility());
        assertEquals(View.GONE, search.rlEmpty.getVisibility());

        // Tapping the first video/article row opens the MOMENT_DETAIL page, carrying that item's
        // contentId "101" in the args bundle.
        tap(search.rvVideoArticleItems, 0);
        Intent detail = shadowOf(search.getActivity()).getNextStartedActivity();
        assertEquals(SimplePage.MOMENT_DETAIL.getValue(), detail.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        assertEquals("101", detail.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS).getString("contentId"));
    }

    @Test
    public void templateWithFileOpensTheDownloadNotAPurchase() {
        // Storage permissions are granted before the tap, because the test expects the download
        // dialog to open at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TileHelper.doJump(main, "lvda://lap/SEARCH_MOMENTS?queryKeyword=租赁");
        SearchFragment search = open(main);
        TestServer.waitFor(() -> search.rlTemplate.getVisibility() == View.VISIBLE);
        tap(search.rvDocTemplateItems, 0);
        DownloadDialog download = (DownloadDialog) ShadowDialog.getLatestDialog();
        // The dialog's URL is the server's base URL plus the template's file path, so the tap led
        // to a download and not to a purchase.
        assertEquals(TestServer.get().baseUrl() + "files/lease_contract.doc", download.mURL);
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchShowsEmpty() {
        // The home fragment is taken from mFragments at the MAIN_HOME index. Clicking its search
        // bar starts the search page with no keyword.
        HomeFragment home = (HomeFragment) main.mFragments.get(MainTab.MAIN_HOME.getIndex());
        home.llSearch.performClick();
        SearchFragment search = open(main);
        // Pressing the search icon with an empty box must give the prompt toast and leave the
        // product group hidden.
        search.ivSearch.performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.rlProduct.getVisibility());

        search.etSearch.setText("无此内容");
        // The keyboard's search action on the field starts the same search that the icon does.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // For a keyword with no match, the empty view is shown and neither the product group nor
        // the case group is shown.
        TestServer.waitFor(() -> search.rlEmpty.getVisibility() == View.VISIBLE);
        assertFalse(search.rlProduct.getVisibility() == View.VISIBLE || search.rlCase.getVisibility() == View.VISIBLE);
    }
}

/*
 * Drives the contract pages under Robolectric. Each test follows an app link from a bare host
 * activity with open, then takes the hosted fragment with page. It waits on TestServer until the
 * page has its data, then taps rows or views and checks the dialogs, started intents, toasts and
 * EventBus posts that follow. setUp logs in before every test. DownloadsTest reuses the open, page
 * and tap helpers. Tests that register an EventBus subscriber unregister it in finally.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.im.event.IMEvent;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.storage.MmkvHelper;
import com.priraro.app.wares.ContractDocTemplateFragment;
import com.priraro.app.wares.ContractDraftFragment;
import com.priraro.app.wares.ContractDraftListFragment;
import com.priraro.app.wares.ContractTilesFragment;
import com.priraro.app.wares.CustomizedServiceFragment;
import com.priraro.app.wares.RiskPreventionFragment;
import com.priraro.app.wares.dialog.PurchaseDetailDialog;
import com.priraro.app.wares.dialog.PurchasePriceDialog;

import io.rong.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Contract categories, drafting, templates, the purchase dialogs, custom services, risk prevention. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {

    /** Receives the IMEvent that the dialogs and the custom-service page post. */
    public static class Chats {
        /**
         * Events in arrival order. Tests check its size right after a click, so a second post for
         * one click would show as a count above one.
         */
        public final List<IMEvent> got = new ArrayList<>();

        /**
         * Public and named onEvent so the bus delivers IMEvent posts to this instance while it is
         * registered. It only records them.
         */
        public void onEvent(IMEvent event) {
            got.add(event);
        }
    }

    /**
     * Runs before every test, so each page opens with a logged-in user.
     */
    @Before
    public void setUp() {
        TestServer.get();
        TestServer.login();
    }

    /** Follows a lvda://lap link from a host activity as a tile tap does, and opens the page it starts. */
    static Activity open(String link) {
        // setup() takes the host through create, start and resume, so it can start activities as a
        // shown screen would.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TileHelper.doJump(host, link);
        // Robolectric only records the intent that doJump started. getNextStartedActivity pops it
        // and TestServer.launch brings that activity up, so open returns the page's activity
        // rather than the host.
        return TestServer.launch(shadowOf(host).getNextStartedActivity());
    }

    static Fragment page(Activity activity) {
        // Pages sit in R.id.fm_container of SimpleActivity. If the link opened any other activity,
        // the cast throws ClassCastException.
        return ((SimpleActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fm_container);
    }

    /** Taps the row at position as a finger would. */
    static void tap(RecyclerView list, int position) {
        // The list is measured at exactly 1080 px wide and at most 1920 px tall, then laid out.
        // The recycler makes no row views before a layout pass, so findViewByPosition would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Only rows inside the laid-out height get views. A position below that returns null, and
        // the next line throws NullPointerException.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Centre of the row in list coordinates. For example, a row at left 0 and width 1080 gives
        // x = 540.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point, with no moves in between, reads to the
        // row as a tap rather than a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static Dialog dialogAfter(Dialog before) {
        // Waits until the newest dialog differs from before, is showing and is not a
        // ProgressDialog, so a loading dialog shown during a request is skipped. Passing null
        // accepts any showing dialog. Passing the last returned dialog demands a new one.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    static Bundle args(Intent intent, SimplePage page) {
        // Checks that the intent targets the expected SimplePage, with 0 as the fallback when the
        // extra is absent. It then returns the args bundle the page reads its parameters from.
        assertEquals(page.getValue(), intent.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        return intent.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS);
    }

    @Test
    public void contractTilesShowAdvertAndOpenCategories() {
        Activity activity = open(LeSchemUrls.lapHelpUrl(LeSchemUrls.CONTRACT_TILES));
        ContractTilesFragment tiles = (ContractTilesFragment) page(activity);
        // The three rows and the advert fill in asynchronously, so both must be present before the
        // asserts.
        TestServer.waitFor(() -> tiles.doorAdapter.getItemCount() == 3 && tiles.bannerItem != null);
        assertEquals("合同文书", tiles.bannerItem.getName());
        assertEquals("合同起草", tiles.doorAdapter.getItem(0).getName());

        // Rows 0 and 1 start new pages, each with its category id in args. Row 2 opens a purchase
        // dialog in place instead of a page.
        tap(tiles.rvList, 0);
        assertEquals("1", args(shadowOf(activity).getNextStartedActivity(), SimplePage.CONTRACT_DRAFTING).getString("id"));
        tap(tiles.rvList, 1);
        assertEquals("2", args(shadowOf(activity).getNextStartedActivity(), SimplePage.CONTRACT_DOC_TEMPLATE).getString("id"));
        tap(tiles.rvList, 2);
        PurchaseDetailDialog detail = (PurchaseDetailDialog) dialogAfter(null);
        assertEquals("合同审查服务", detail.tvTitle.getText().toString());
    }

    @Test
    public void contractTilesWhoseViewIsGoneDropTheAdvert() {
        ContractTilesFragment tiles;
        // Holding the server's monitor keeps the reply back while the page is opened and detached.
        // commitNow makes the detach synchronous, so the view is gone before the monitor is
        // released.
        synchronized (TestServer.get()) {
            // the server answers nothing until the page's view is gone, as when its fragment is detached
            tiles = (ContractTilesFragment) page(open(LeSchemUrls.lapHelpUrl(LeSchemUrls.CONTRACT_TILES)));
            tiles.getParentFragmentManager().beginTransaction().detach(tiles).commitNow();
        }
        // Waits for the late reply to finish. It then drains the main looper so any callback
        // posted by that reply runs before the advert is checked.
        TestServer.waitFor(TestServer::noRequestInFlight);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tiles.bannerItem);
    }

    @Test
    public void contractDraftingTabsListsAndDialogs() {
        Activity activity = open(LeSchemUrls.getContractDraftUrl("1"));
        ContractDraftFragment draft = (ContractDraftFragment) page(activity);
        // The two tabs are built from the category reply. The first tab's title is read from its
        // custom view.
        TestServer.waitFor(() -> draft.tabLayout.getTabCount() == 2);
        assertEquals("买卖合同", ((TextView) draft.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_title)).getText());

        // Child fragment 0 is the first tab's list. The second only appears after its tab is
        // selected below.
        ContractDraftListFragment first = (ContractDraftListFragment) draft.getChildFragmentManager().getFragments().get(0);
        TestServer.waitFor(() -> first.doorAdapter.getItemCount() == 1);
        tap(first.rvList, 0);
        PurchaseDetailDialog detail = (PurchaseDetailDialog) dialogAfter(null);
        assertEquals("合同起草服务", detail.tvTitle.getText().toString());
        assertEquals("￥ 199", detail.tvNormalPrice.getText().toString());
        detail.dismiss();

        // Edits the server's live data. A copy of the first product with productId 1003 makes the
        // refreshed list grow from 1 to 2 rows. finally removes it, so the rest of the test sees
        // the original list.
        JsonArray products = TestServer.get().data().getAsJsonArray("products");
        JsonObject added = products.get(0).getAsJsonObject().deepCopy();
        added.addProperty("productId", 1003);
        products.add(added);
        try {
            first.refreshLayout.autoRefresh();
            TestServer.waitFor(() -> first.doorAdapter.getItemCount() == 2);
        } finally {
            products.remove(added);
        }

        // Selecting tab 1 creates the second list fragment, so the wait covers both its creation
        // and its first reply.
        draft.tabLayout.getTabAt(1).select();
        TestServer.waitFor(() -> draft.getChildFragmentManager().getFragments().size() == 2
                && ((ContractDraftListFragment) draft.getChildFragmentManager().getFragments().get(1)).doorAdapter.getItemCount() == 1);
        ContractDraftListFragment second = (ContractDraftListFragment) draft.getChildFragmentManager().getFragments().get(1);
        assertEquals("劳动合同起草", second.doorAdapter.getItem(0).getName());
        tap(second.rvList, 0);
        // Passing the dismissed detail dialog, which may still be reported as the latest, makes
        // the wait demand a new dialog.
        PurchasePriceDialog price = (PurchasePriceDialog) dialogAfter(detail);
        assertEquals("￥ 79", price.tvVipPrice.getText().toString());
    }

    @Test
    public void contractTemplatesScopeRadiosAndDetail() {
        // Stores a user with an industry label under the login key before the page opens, so the
        // scope text can include that label.
        UserInfo user = new UserInfo();
        user.industryLabelName = "互联网";
        MmkvHelper.getInstance().putObject("KEY_LOGIN_USER_INFO", user);
        Activity activity = open(LeSchemUrls.getContractDocTemplateUrl("2"));
        ContractDocTemplateFragment templates = (ContractDocTemplateFragment) page(activity);
        assertTrue(templates.tvScope.getText().toString().contains("互联网"));
        // the page asks for the first category's products twice: both replies come before the switch
        TestServer.waitFor(() -> templates.frgGroup.getChildCount() == 2 && templates.doorAdapter.getItemCount() == 1
                && TestServer.noRequestInFlight());
        assertEquals(21, templates.frgGroup.getCheckedRadioButtonId());
        assertEquals("房屋租赁合同模板", templates.doorAdapter.getItem(0).getName());

        ((RadioButton) templates.frgGroup.getChildAt(1)).setChecked(true);
        // Checking the second radio switches category. Its two products replace the first
        // category's single row.
        TestServer.waitFor(() -> templates.doorAdapter.getItemCount() == 2);
        tap(templates.rvList, 1);
        PurchasePriceDialog price = (PurchasePriceDialog) dialogAfter(null);
        assertEquals("合同审查服务", price.tvPurchaseName.getText().toString());
    }

    @Test
    public void purchaseDialogsBuyChatAndNoPrice() {
        Chats chats = new Chats();
        // Registered before the page opens and unregistered in finally, so the subscriber does not
        // outlive this test.
        EventBus.getDefault().register(chats);
        try {
            Activity activity = open(LeSchemUrls.getContractDraftUrl("1"));
            ContractDraftFragment draft = (ContractDraftFragment) page(activity);
            TestServer.waitFor(() -> draft.tabLayout.getTabCount() == 2);
            ContractDraftListFragment first = (ContractDraftListFragment) draft.getChildFragmentManager().getFragments().get(0);
            TestServer.waitFor(() -> first.doorAdapter.getItemCount() == 1);
            tap(first.rvList, 0);
            PurchaseDetailDialog detail = (PurchaseDetailDialog) dialogAfter(null);
            // The chat icon must post exactly one customer IM event and close the dialog.
            detail.ivPurchaseChat.performClick();
            assertEquals(1, chats.got.size());
            assertTrue(chats.got.get(0).isCustomerIM());
            assertFalse(detail.isShowing());

            // Tapping the row again opens a new detail dialog, which dialogAfter(detail) waits
            // for.
            tap(first.rvList, 0);
            detail = (PurchaseDetailDialog) dialogAfter(detail);
            // Buy now starts the order page with the product's id, title and both prices as
            // strings. goodsType stays unset here, while the membership order in the last test
            // sets it to "2".
            detail.tvPurchaseNow.performClick();
            Intent order = shadowOf(activity).getNextStartedActivity();
            Bundle args = args(order, SimplePage.OREDER_DETAILED);
            assertEquals("1001", args.getString("orderId"));
            assertEquals("合同起草服务", args.getString("orderTitle"));
            assertEquals("￥ 99", args.getString("memberPrice"));
            assertEquals("￥ 199", args.getString("noMemberPrice"));
            assertNull(args.getString("goodsType"));
            TextView title = TestServer.launch(order).findViewById(R.id.tv_order_title);
            assertEquals("合同起草服务", title.getText().toString());

            // A dialog built from a title alone has no product. Buying from it shows an error
            // toast and leaves the dialog open.
            PurchaseDetailDialog.showDetail(activity, "标题");
            PurchaseDetailDialog bare = (PurchaseDetailDialog) ShadowDialog.getLatestDialog();
            bare.tvPurchaseNow.performClick();
            assertEquals("产品信息错误!", ShadowToast.getTextOfLatestToast());
            assertTrue(bare.isShowing());
        } finally {
            EventBus.getDefault().unregister(chats);
        }
    }

    @Test
    public void productDetailLookupChecks() {
        Activity activity = open(LeSchemUrls.getContractDraftUrl("1"));
        ContractDraftFragment draft = (ContractDraftFragment) page(activity);
        TestServer.waitFor(() -> draft.tabLayout.getTabCount() == 2);
        ContractDraftListFragment first = (ContractDraftListFragment) draft.getChildFragmentManager().getFragments().get(0);
        TestServer.waitFor(() -> first.doorAdapter.getItemCount() == 1);
        tap(first.rvList, 0);
        dialogAfter(null).dismiss();

        // An empty id is rejected before any request, so the toast appears at once and no wait
        // dialog is left showing. Ids 9999 and 1002 do reach the server and fail with different
        // toasts.
        first.detailPresenter.getTileDetail("");
        assertEquals("产品ID为空", ShadowToast.getTextOfLatestToast());
        assertFalse(first.mWaitDialog.isShowing());
        first.detailPresenter.getTileDetail("9999");
        TestServer.waitFor(() -> "产品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // a product of another tab is not in this list
        first.detailPresenter.getTileDetail("1002");
        TestServer.waitFor(() -> "获取产品信息失败".equals(ShadowToast.getTextOfLatestToast()));
        // An empty sub-category id is rejected synchronously in the same way.
        first.tilesPresenter.getChildNodeTiles("1", "");
        assertEquals("分类subID为空", ShadowToast.getTextOfLatestToast());

        // The drafting link without a category id shows the missing-id toast as the page opens.
        open(LeSchemUrls.lapHelpUrl(LeSchemUrls.CONTRACT_DRAFTING));
        assertEquals("分类ID为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customServiceCardsToggleAndTiles() {
        Chats chats = new Chats();
        EventBus.getDefault().register(chats);
        try {
            Activity activity = open(LeSchemUrls.lapHelpUrl(LeSchemUrls.CUSTOM_SERVICE));
            CustomizedServiceFragment custom = (CustomizedServiceFragment) page(activity);
            // Two version cards load first. The standard price and the four service items come
            // from the same reply.
            TestServer.waitFor(() -> custom.waresDoorAdapter.getItemCount() == 2);
            assertEquals("尊享版", custom.tvZunxiangService.getText().toString());
            assertEquals("999", custom.tvStandPrice.getText().toString());
            assertEquals(4, custom.serviceItemAdapter.getItemCount());

            // Each card click swaps the item list for that version's items: 5 after the premium
            // card and 2 after the standard card. Only the premium card shows the get-service
            // button, which posts one IM event. ivFold shows the button again.
            custom.rlZunxiangService.performClick();
            assertEquals(5, custom.serviceItemAdapter.getItemCount());
            assertEquals(View.VISIBLE, custom.tvGetService.getVisibility());
            custom.tvGetService.performClick();
            assertEquals(1, chats.got.size());
            custom.rlStandService.performClick();
            assertEquals(2, custom.serviceItemAdapter.getItemCount());
            assertEquals(View.GONE, custom.tvGetService.getVisibility());
            custom.ivFold.performClick();
            assertEquals(View.VISIBLE, custom.tvGetService.getVisibility());

            // Tile rows on this page open a detail dialog without a buy button.
            tap(custom.rvItems, 0);
            PurchaseDetailDialog detail = (PurchaseDetailDialog) dialogAfter(null);
            assertEquals("股权设计", detail.tvTitle.getText().toString());
            assertEquals(View.GONE, detail.tvPurchaseNow.getVisibility());
        } finally {
            EventBus.getDefault().unregister(chats);
        }
    }

    @Test
    public void customServiceRejectsFewerThanThreeVersions() {
        JsonArray versions = TestServer.get().data().getAsJsonObject("customService").getAsJsonArray("customServiceList");
        // Removing the third version leaves fewer than three. The page treats that as malformed:
        // it shows the format toast and no cards, and a card click finds no service.
        versions.remove(2);
        Activity activity = open(LeSchemUrls.lapHelpUrl(LeSchemUrls.CUSTOM_SERVICE));
        CustomizedServiceFragment custom = (CustomizedServiceFragment) page(activity);
        TestServer.waitFor(() -> "数据格式异常！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, custom.waresDoorAdapter.getItemCount());
        custom.rlStandService.performClick();
        assertEquals("无法获取服务信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void riskPreventionPlansPayOpensMemberOrder() {
        Activity activity = open(LeSchemUrls.lapHelpUrl(LeSchemUrls.RISK_PREVENTION));
        RiskPreventionFragment risk = (RiskPreventionFragment) page(activity);
        TestServer.waitFor(() -> risk.vpItems.getAdapter() != null && risk.bannerItem != null);
        assertEquals(3, risk.vpItems.getAdapter().getCount());
        assertEquals("风险防范", risk.bannerItem.getName());
        // tv_pay and tv_member_title are looked up on the whole activity. The wait holds until the
        // pay button exists.
        TestServer.waitFor(() -> activity.findViewById(R.id.tv_pay) != null);
        TextView title = activity.findViewById(R.id.tv_member_title);
        assertEquals("季度会员", title.getText().toString());

        // Paying opens a membership order with goodsType "2" and quantity "1". The price string is
        // built from a number, hence "299.0".
        activity.findViewById(R.id.tv_pay).performClick();
        Bundle args = args(shadowOf(activity).getNextStartedActivity(), SimplePage.OREDER_DETAILED);
        assertEquals("2", args.getString("goodsType"));
        assertEquals("2", args.getString("orderId"));
        assertEquals("季度会员", args.getString("orderTitle"));
        assertEquals("1", args.getString("orderNum"));
        assertEquals("299.0", args.getString("vipServicePrice"));
    }
}

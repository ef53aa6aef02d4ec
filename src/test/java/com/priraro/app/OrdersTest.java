/*
 * Robolectric tests for checkout and payment against TestServer. They build the order page from a
 * product's purchase dialog or from a link, pay with WeChat (not installed) or Alipay, feed WeChat
 * pay results to its callback screen, and check the my-orders list. setUp starts MainActivity only
 * once the user it loads is stored in MMKV with the server's memberType, since the checkout price
 * depends on it. The effects of an order are read straight from the server's orders array, whose
 * last element is the newest request.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.pay.OrderDetailedFragment;
import com.priraro.app.pay.PayOrderFragment;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.storage.MmkvHelper;
import com.priraro.app.view.dialog.DownloadDialog;
import com.priraro.app.view.dialog.PaySuccessDialog;
import com.priraro.app.wares.api.dto.ProductTileDetail;
import com.priraro.app.wares.dialog.PurchaseDetailDialog;
import com.priraro.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checking out, the pay result and my orders, over the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Reassigned in memberPaysTheMemberPrice after the stored user changes.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.get();
        TestServer.login();
        main = startMain();
    }

    private static JsonObject user() {
        // The first server user is the logged-in one, and tests may change its fields before
        // restarting the main screen.
        return TestServer.get().data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The main screen, once it has stored the user it loads on start. */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> {
            UserInfo stored = MmkvHelper.getInstance().getMmkv().decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class);
            // Matching memberType, rather than only checking for a stored user, makes a restart
            // wait for a changed type instead of accepting the user stored earlier.
            return stored != null && stored.getMemberType() == user().get("memberType").getAsInt();
        });
        return main;
    }

    private static Fragment page(Activity activity) {
        return ((SimpleActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fm_container);
    }

    /** The order page that the purchase dialog of a product opens. */
    private OrderDetailedFragment checkOutProduct(String productId) {
        // The product detail is fetched from the server directly and parsed into
        // ProductTileDetail, so the dialog gets the same data the app would show.
        JsonElement data = TestServer.call("api/contract/getContractDetail/" + productId).get("data");
        PurchaseDetailDialog.showDetail(main, new Gson().fromJson(data, ProductTileDetail.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_purchase_now).performClick();
        return (OrderDetailedFragment) page(TestServer.launch(shadowOf(main).getNextStartedActivity()));
    }

    private static OrderDetailedFragment openLink(Activity from, String link) {
        TileHelper.doJump(from, link);
        return (OrderDetailedFragment) page(TestServer.launch(shadowOf(from).getNextStartedActivity()));
    }

    private static JsonObject lastOrder() {
        JsonArray orders = TestServer.get().data().getAsJsonArray("orders");
        // The newest order is at the end of the array, and an empty array would make get throw.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /**
     * showedToast looks at every toast since the last reset, not only the latest, so tests reset
     * before a second attempt.
     */
    private static void waitForToast(String text) {
        TestServer.waitFor(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void productCheckOutRecordsAnUnpaidOrder() {
        OrderDetailedFragment order = checkOutProduct("1001");
        assertEquals("合同起草服务", order.mTvOrderTitle.getText().toString());
        assertEquals(View.VISIBLE, order.mLlProductPrice.getVisibility());
        assertEquals("￥ 199", order.mTvPrice.getText().toString());

        // WeChat is not installed here: the order is asked for, and the page tells the user.
        order.mTvPay.performClick();
        waitForToast("支付失败");
        assertTrue(ShadowToast.showedToast("您尚未安装微信客户端"));
        // The recorded orderId is the product id 1001, and status 1 is what an unpaid order holds.
        assertEquals(1001, lastOrder().get("orderId").getAsInt());
        assertEquals(1, lastOrder().get("orderStatus").getAsInt());

        // The Alipay stand-in answers unpaid.
        int orders = TestServer.get().data().getAsJsonArray("orders").size();
        ShadowToast.reset();
        order.mRbtn_ali.performClick();
        order.mTvPay.performClick();
        waitForToast("支付失败");
        assertEquals(orders + 1, TestServer.get().data().getAsJsonArray("orders").size());
        assertEquals(1, lastOrder().get("orderStatus").getAsInt());
        // The order is recorded against the logged-in phone.
        assertEquals(TestServer.PHONE, lastOrder().get("owner").getAsString());
    }

    @Test
    public void memberPlanCheckOut() {
        // The link the member page's pay and renew buttons open for a plan.
        HashMap<String, String> plan = new HashMap<>();
        plan.put("goodsType", "2");
        plan.put("orderId", "2");
        plan.put("orderTitle", "季度会员");
        plan.put("orderNum", "1");
        // The link gives the price as a raw string, and the page shows it unchanged ("299.0", with
        // no currency prefix), unlike a product's price.
        plan.put("vipServicePrice", "299.0");
        OrderDetailedFragment order = openLink(main, LeSchemUrls.lapHelpUrlQueryParameter("OREDER_DETAILED", plan));
        assertEquals(View.VISIBLE, order.mLlVipPrice.getVisibility());
        assertEquals(View.GONE, order.mLlProductPrice.getVisibility());
        assertEquals("季度会员", order.mTvOrderTitle.getText().toString());
        assertEquals("299.0", order.mTvPrice.getText().toString());

        order.mTvPay.performClick();
        waitForToast("支付失败");
        assertEquals(2, lastOrder().get("orderId").getAsInt());
        // The recorded orderType equals the link's goodsType of 2.
        assertEquals(2, lastOrder().get("orderType").getAsInt());
        assertEquals(1, lastOrder().get("orderStatus").getAsInt());
    }

    @Test
    public void memberPaysTheMemberPrice() {
        // Changing memberType in the server data and restarting the main screen makes the stored
        // user a member, which lowers the product price from 199 to 99.
        user().addProperty("memberType", 3);
        main = startMain();
        assertEquals("￥ 99", checkOutProduct("1001").mTvPrice.getText().toString());
    }

    @Test
    public void missingOrderIdOrTypeIsRefusedBeforeAnyRequest() {
        int orders = TestServer.get().data().getAsJsonArray("orders").size();
        OrderDetailedFragment order = openLink(main, "lvda://lap/OREDER_DETAILED?goodsType=2&orderTitle=x");
        order.mTvPay.performClick();
        waitForToast("缺少订单id");
        // A link without orderId produces the missing-id toast and then a failure toast.
        assertTrue(ShadowToast.showedToast("支付失败"));

        ShadowToast.reset();
        order = openLink(main, "lvda://lap/OREDER_DETAILED?orderId=2&goodsType=");
        order.mRbtn_ali.performClick();
        order.mTvPay.performClick();
        waitForToast("支付类型");
        // An empty goodsType is also refused, and neither attempt adds an order to the server.
        assertEquals(orders, TestServer.get().data().getAsJsonArray("orders").size());
    }

    /** The WeChat callback screen, handed a pay response by the test as WeChat would hand it. */
    private static WXPayEntryActivity payResult(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // onResp is called directly, and the idle runs what it posts, after which the screen has
        // to be finishing for any code.
        entry.onResp(resp);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void paidResultShowsDialogThatOpensMyOrders() {
        OrderDetailedFragment order = checkOutProduct("1001");
        // A paid result shows PaySuccessDialog over the order page that is still open.
        payResult(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PaySuccessDialog && dialog.isShowing());
        dialog.findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(order.getActivity()).getNextStartedActivity();
        assertEquals(SimplePage.MINE_ORDER.getValue(), next.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0));
        // Its right button opens the MINE_ORDER page and closes the order page.
        assertTrue(order.getActivity().isFinishing());
    }

    @Test
    public void cancelledAndFailedResultsAreToasted() {
        checkOutProduct("1001");
        // Code -2 toasts a cancel and -1 a failure, and neither shows the success dialog.
        payResult(-2);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        payResult(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
    }

    @Test
    public void myOrdersOpenTheContractFileOrAChat() {
        // An order asked for but never paid stays out of the list.
        checkOutProduct("1002").mTvPay.performClick();
        waitForToast("支付失败");
        main.onNewIntent(new Intent().putExtra(MainActivity.PARAM_TABLE_INDEX, MainTab.MIAN_MINE.getIndex()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.mFragments.get(MainTab.MIAN_MINE.getIndex()).getView().findViewById(R.id.view_mine_order).performClick();
        Activity ordersPage = TestServer.launch(shadowOf(main).getNextStartedActivity());
        PayOrderFragment orders = (PayOrderFragment) page(ordersPage);
        TestServer.waitFor(() -> orders.mOrderListAdapter.getData().size() == 2);
        RecyclerView list = orders.rvList;
        // The list is measured and laid out at a fixed 1080x1920, so it creates its child rows and
        // getChildAt follows adapter order from the top.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView file = list.getChildAt(0).findViewById(R.id.tv_download);
        TextView ask = list.getChildAt(1).findViewById(R.id.tv_download);
        assertEquals("房屋租赁合同模板", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_title)).getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_pay_download), file.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_pay_ask), ask.getText().toString());

        // The storage permissions are granted first, so the download button shows DownloadDialog
        // instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);

        ask.performClick();
        // The chat opens asynchronously, so the test waits for it before checking that its URI
        // names the conversation path and the lawyer's id and name.
        TestServer.waitFor(() -> shadowOf(ordersPage).peekNextStartedActivity() != null);
        Intent chat = shadowOf(ordersPage).getNextStartedActivity();
        assertEquals("conversation", chat.getData().getPathSegments().get(0));
        assertEquals("502", chat.getData().getQueryParameter("targetId"));
        assertEquals("王律师", chat.getData().getQueryParameter("title"));
    }
}

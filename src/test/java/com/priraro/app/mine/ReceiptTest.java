/*
 * Robolectric tests of the mine tab's invoice pages against TestServer, with a logged-in user and
 * a fresh MainActivity before each test. Each test seeds the server's user JSON (a company under
 * "invoiceRise", records under "invoiceRecords"), then opens the invoice page with receipts(). It
 * drives views by id or text and waits with TestServer.waitFor for asynchronous loads before
 * asserting on both the views and the server's JSON. The h1000dp qualifier gives a tall screen, so
 * the RecyclerView lays out more rows for the view searches to find.
 */
package com.priraro.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priraro.app.MainActivity;
import com.priraro.app.R;
import com.priraro.app.SimpleActivity;
import com.priraro.app.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Invoice orders, history and the invoice company, from the mine tab's invoice row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ReceiptTest {

    /**
     * An invoice company in the server's field names. Joining province, city, region and detail
     * address in that order gives the address line asserted in drawsInvoiceForTickedOrders.
     */
    private static final String RISE = "{\"invoiceId\":30001,\"companyName\":\"示例科技有限公司\",\"taxNumber\":\"91440101MA59\","
            + "\"bankName\":\"招商银行\",\"bankAcct\":\"6225880000\",\"mobileNum\":\"02088886666\",\"emailAddress\":\"\","
            + "\"addressProvince\":\"广东省\",\"addressCity\":\"广州市\",\"addressRegion\":\"天河区\",\"detailAddress\":\"天河路1号\"}";

    private MainActivity main;
    /**
     * This is the server's own user object from Pages.user, so seeding it before receipts()
     * changes what the page loads.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        TestServer.get();
        TestServer.login();
        user = Pages.user();
        // The activity is built last, after login, and setup() takes it through create, start and
        // resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Preorder walk that collects every view with the id, root included; the id repeats in each
     * list row, so the list comes out in layout order.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private MineReceiptFragment receipts() {
        Activity activity = Pages.open(main, "MINE_RECEIPT");
        MineReceiptFragment page = (MineReceiptFragment) Pages.page(activity);
        // Waits until at least two select icons exist, that is, until the orders have loaded; the
        // tests tap rows 0 and 1.
        TestServer.waitFor(() -> views(page.rvList, R.id.iv_select).size() >= 2);
        return page;
    }

    @Test
    public void drawsInvoiceForTickedOrders() {
        user.add("invoiceRise", JsonParser.parseString(RISE));
        // Adds a VIP price of 9.9 to the second order. The total shown goes from ￥19.9 after the
        // first tick to ￥29.8 after the second, a difference of 9.9.
        TestServer.get().data().getAsJsonArray("orders").get(1).getAsJsonObject().addProperty("vipServicePrice", 9.9);
        MineReceiptFragment page = receipts();
        assertEquals("示例科技有限公司", page.mTvCompanyNameValue.getText().toString());
        assertEquals("广东省广州市天河区天河路1号", page.mTvAddressValue.getText().toString());
        // With nothing ticked, pressing make only shows a toast.
        page.mTvMake.performClick();
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        views(page.rvList, R.id.iv_select).get(0).performClick();
        assertEquals("￥19.9", page.mReceiptCount.getText().toString());
        views(page.rvList, R.id.iv_select).get(1).performClick();
        assertEquals("￥29.8", page.mReceiptCount.getText().toString());
        // A second tap on row 1 unticks it, so only the first order is invoiced: it gets an
        // invoiceId and the second order does not.
        views(page.rvList, R.id.iv_select).get(1).performClick();
        page.mTvMake.performClick();
        // The record appears on the server asynchronously, so the test waits for the array to
        // exist and hold an entry before reading it.
        TestServer.waitFor(() -> user.has("invoiceRecords") && user.getAsJsonArray("invoiceRecords").size() > 0);
        assertEquals(20, user.getAsJsonArray("invoiceRecords").get(0).getAsJsonObject().get("invoiceTotalAmount").getAsInt());
        assertTrue(TestServer.get().data().getAsJsonArray("orders").get(0).getAsJsonObject().has("invoiceId"));
        assertFalse(TestServer.get().data().getAsJsonArray("orders").get(1).getAsJsonObject().has("invoiceId"));
    }

    @Test
    public void historyListsRecords() {
        JsonObject record = new JsonObject();
        record.addProperty("invoiceId", 30002);
        record.addProperty("invoiceContent", "法律服务费");
        record.addProperty("invoiceTotalAmount", 59);
        JsonArray records = new JsonArray();
        records.add(record);
        user.add("invoiceRecords", records);
        MineReceiptFragment page = receipts();
        ((SimpleActivity) page.getActivity()).tvRightTitle.performClick();
        Activity history = TestServer.launch(shadowOf(page.getActivity()).getNextStartedActivity());
        MineReceiptHistoryFragment list = (MineReceiptHistoryFragment) Pages.page(history);
        // Waits for the amount text and for no request in flight, then idles the main looper so
        // that posted UI work has run before the content text is checked.
        TestServer.waitFor(() -> Pages.text(history.getWindow().getDecorView(), "￥59") != null && TestServer.noRequestInFlight());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Pages.text(history.getWindow().getDecorView(), "法律服务费") != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // The copy goes into the same array held on the user, so the pull-to-refresh reload
        // returns two records; deepCopy keeps the two entries as separate objects.
        records.add(record.deepCopy());
        list.mRefreshLayout.autoRefresh();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void addsInvoiceCompanyWithRegion() {
        MineReceiptFragment page = receipts();
        // No company is seeded, so the label shows the add text and the header opens
        // MineReceiptAddFragment; with RISE seeded it opens MineReceiptEditFragment instead.
        assertEquals(page.getString(R.string.str_receipt_add), page.mTvEditReceipt.getText().toString());
        page.mViewEditReceipt.performClick();
        Activity add = TestServer.launch(shadowOf(page.getActivity()).getNextStartedActivity());
        MineReceiptAddFragment form = (MineReceiptAddFragment) Pages.page(add);
        // mPvOptions, the region picker, is built once the regions have loaded, so the address row
        // cannot be used before this.
        TestServer.waitFor(() -> form.mPvOptions != null);
        form.mEtCompanyName.setText("新公司");
        form.mEtCompanyNumber.setText("9144");
        form.mTvInfoInputDetailedAddress.setText("中山路2号");
        form.mTvAddress.performClick();
        // Confirms the picker as it opens, without moving its wheels. The address row shows
        // province, city and region joined, and only the region is saved as addressRegion.
        Pages.confirmPicker();
        assertEquals("广东省广州市越秀区", form.mTvAddress.getText().toString());
        form.mBtnSave.performClick();
        TestServer.waitFor(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After the form finishes, the receipt page reloads the company, and its label switches
        // from the add text to the edit text.
        TestServer.waitFor(() -> page.getString(R.string.str_receipt_edit).contentEquals(page.mTvEditReceipt.getText()));
        assertEquals("新公司", page.mTvCompanyNameValue.getText().toString());
        JsonObject rise = user.getAsJsonObject("invoiceRise");
        assertEquals("新公司", rise.get("companyName").getAsString());
        assertEquals("越秀区", rise.get("addressRegion").getAsString());
    }

    @Test
    public void editsInvoiceCompany() {
        user.add("invoiceRise", JsonParser.parseString(RISE));
        MineReceiptFragment page = receipts();
        page.mViewEditReceipt.performClick();
        Activity edit = TestServer.launch(shadowOf(page.getActivity()).getNextStartedActivity());
        MineReceiptEditFragment form = (MineReceiptEditFragment) Pages.page(edit);
        // The form is ready once the bank field holds RISE's bank and the picker exists; the
        // address row shows province, city and region without the detail address.
        TestServer.waitFor(() -> "招商银行".contentEquals(form.mEtBlank.getText()) && form.mPvOptions != null);
        assertEquals("广东省广州市天河区", form.mTvAddress.getText().toString());
        form.mEtCompanyName.setText("改名公司");
        form.mBtnSave.performClick();
        TestServer.waitFor(edit::isFinishing);
        TestServer.waitFor(() -> "改名公司".contentEquals(page.mTvCompanyNameValue.getText()));
        JsonObject rise = user.getAsJsonObject("invoiceRise");
        assertEquals("改名公司", rise.get("companyName").getAsString());
        // Only the name was edited, so the region saved is still RISE's.
        assertEquals("天河区", rise.get("addressRegion").getAsString());
    }

    /** Opens the page the header button leads to and closes it before its regions have loaded. */
    private static void leaveBeforeRegionsLoad(MineReceiptFragment page) {
        // Background tasks run by the paused AsyncTask shadow are held in this executor until
        // runAll, so the form's activity is created and destroyed before its region load runs.
        PausedExecutorService regions = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(regions);
        page.mViewEditReceipt.performClick();
        Robolectric.buildActivity(SimpleActivity.class, shadowOf(page.getActivity()).getNextStartedActivity())
                .setup().pause().stop().destroy();
        regions.runAll();
        // the regions arrive after the page is gone: nothing to show them in, and no crash
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addAndEditPagesLeftBeforeRegionsLoad() {
        // The first call has no company seeded and so leaves the add form; the second, with RISE
        // seeded, leaves the edit form. Each call opens the invoice page anew from main.
        leaveBeforeRegionsLoad(receipts());
        user.add("invoiceRise", JsonParser.parseString(RISE));
        leaveBeforeRegionsLoad(receipts());
    }
}

/*
 * Reaches the enterprise verification page the way a user does, from the mine tab's identify link
 * on a freshly built, logged-in MainActivity, and drives it under Robolectric. identifyIntent
 * switches to the mine tab, waits for the profile, taps the link and returns the started intent.
 * identifyLink starts that intent through TestServer.launch. Pickers, photos and the server-side
 * user record go through Pages helpers. The page opened is the form, or the info view when the
 * user record already shows a finished verification.
 */
package com.priraro.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priraro.app.MainActivity;
import com.priraro.app.MainTab;
import com.priraro.app.R;
import com.priraro.app.SimpleActivity;
import com.priraro.app.TestServer;
import com.priraro.app.identify.EnterpriseIdentifyFragment;
import com.priraro.app.identify.EnterpriseIdentifyInfoFragment;
import com.priraro.app.view.dialog.SubmitSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Enterprise verification, from the identify link of the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyTest {

    /**
     * Reassigned by each identifyIntent call, so it always names the latest main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.get();
        TestServer.login();
    }

    /** The page the mine tab's identify link opens once the profile has loaded. */
    private Activity identifyLink() {
        return TestServer.launch(identifyIntent());
    }

    private Intent identifyIntent() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab switch goes through onNewIntent with the tab index, as an external launch would.
        main.onNewIntent(new Intent().putExtra(MainActivity.PARAM_TABLE_INDEX, MainTab.MIAN_MINE.getIndex()));
        MineFragment mine = (MineFragment) main.mFragments.get(MainTab.MIAN_MINE.getIndex());
        // A non-null mUserInfo means the profile reply has arrived before the link is tapped.
        TestServer.waitFor(() -> mine.mUserInfo != null);
        mine.mTvIdentify.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The toast is read right after the click, so each check must toast synchronously, without a
     * server round trip.
     */
    private static void submit(EnterpriseIdentifyFragment form, String expected) {
        form.mBtnSubmit.performClick();
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifiesEnterpriseWithLicencePhoto() throws Exception {
        Activity activity = identifyLink();
        EnterpriseIdentifyFragment form = (EnterpriseIdentifyFragment) Pages.page(activity);
        form.mEtCompanyName.setText("示例科技有限公司");
        form.mEtCompanyNumber.setText("91440101MA59");
        form.mTvInfoCompanySize.performClick();
        Pages.confirmPicker();
        // The address picker exists only once regions have loaded, so the address tap waits for
        // it.
        TestServer.waitFor(() -> form.mPvOptions != null);
        form.mTvInfoSelectAddress.performClick();
        Pages.confirmPicker();
        form.mTvInfoInputDetailedAddress.setText("天河路1号");
        // The counter shows the address length in characters, 5 for this address, against a limit
        // of 100.
        assertEquals("5/100", form.mTvInfoInputLimit.getText().toString());
        form.mRlUploadNumberImage.performClick();
        Pages.takePhoto(activity, () -> form.mCapturePhotoUriHolder);
        assertEquals(View.VISIBLE, form.mIvNumberPhoto.getVisibility());
        form.mBtnSubmit.performClick();
        // The success dialog follows the server's reply to the submission.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        // The submitted fields land under authentication on the server's user record, and
        // authStatus becomes 2.
        JsonObject sent = Pages.user().getAsJsonObject("authentication");
        assertEquals("1-20", sent.get("companySize").getAsString());
        assertEquals("广州市", sent.get("addressCity").getAsString());
        assertEquals("91440101MA59", sent.get("businessLicenseNum").getAsString());
        assertEquals(2, Pages.user().get("authStatus").getAsInt());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_know).performClick();
        // The idle lets the dismissal run through to finishing the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void formChecksRunInOrder() {
        EnterpriseIdentifyFragment form = (EnterpriseIdentifyFragment) Pages.page(identifyLink());
        // 101 zero chars become 101 copies of one character, one over the limit. The length check
        // fires first even though every other field is empty.
        form.mTvInfoInputDetailedAddress.setText(new String(new char[101]).replace('\0', '路'));
        submit(form, form.getString(R.string.str_identify_over_limit));
        form.mTvInfoInputDetailedAddress.setText("");
        // Each fix uncovers the next check: city, licence number, company name, size, then
        // detailed address.
        submit(form, "缺少所在城市");
        TestServer.waitFor(() -> form.mPvOptions != null);
        form.mTvInfoSelectAddress.performClick();
        Pages.confirmPicker();
        submit(form, "缺少营业执照号码");
        form.mEtCompanyNumber.setText("91440101MA59");
        submit(form, "缺少企业名称");
        form.mEtCompanyName.setText("示例科技有限公司");
        submit(form, "缺少公司规模");
        form.mTvInfoCompanySize.performClick();
        Pages.confirmPicker();
        submit(form, "缺少详细地址");
        // No submission reached the server while the checks failed.
        assertTrue(!Pages.user().has("authentication"));
    }

    @Test
    public void pageLeftBeforeRegionsLoad() {
        Intent identify = identifyIntent();
        // Holds AsyncTask work, so the region load can be run by hand after the page is destroyed.
        PausedExecutorService regions = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(regions);
        Robolectric.buildActivity(SimpleActivity.class, identify).setup().pause().stop().destroy();
        // Delivers the region load into a destroyed page. The test passes if this and the idle
        // below raise nothing.
        regions.runAll();
        // the regions arrive after the page is gone: nothing to show them in, and no crash
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void verifiedUserSeesDetails() {
        // authStatus 2 with an authentication record makes the link open the read-only info page
        // instead of the form.
        Pages.user().addProperty("authStatus", 2);
        Pages.user().add("authentication", JsonParser.parseString("{\"companyName\":\"示例科技有限公司\",\"companySize\":\"20-50\","
                + "\"addressProvince\":\"广东省\",\"addressCity\":\"广州市\",\"addressRegion\":\"天河区\",\"detailAddress\":\"天河路1号\","
                + "\"businessLicenseNum\":\"91440101MA59\",\"mobileNum\":\"13800000000\",\"businessLicensePath\":\""
                + TestServer.get().baseUrl() + "img/license.png\"}"));
        EnterpriseIdentifyInfoFragment info = (EnterpriseIdentifyInfoFragment) Pages.page(identifyLink());
        TestServer.waitFor(() -> info.mEnterpriseInfo != null);
        // Province, city and region are joined with no separator.
        assertEquals("广东省广州市天河区", info.mTvInfoSelectAddress.getText().toString());
        assertEquals("20-50", info.mTvInfoCompanySize.getText().toString());
        assertEquals(View.VISIBLE, info.mIvNumberPhoto.getVisibility());
    }
}

/*
 * Robolectric tests that drive the account pages through real activities: password and code login,
 * two-step registration, forgot and modify password, the agreement link, and the refusal toasts
 * each page shows. A page is reached either by the link LeSchemUrls.lapHelpUrl builds (link) or by
 * clicking the view that opens it (from). Either way the started intent is taken from a shadow and
 * handed to TestServer.launch. Inputs are typed into EditTexts and results are checked in three
 * places: the toasts that clickFor waits for, the users array in TestServer's data, and values
 * stored in MMKV.
 */
package com.priraro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priraro.app.base.XWebFragment;
import com.priraro.app.base.api.Url;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.user.ForgetPasswordFragment;
import com.priraro.app.user.LoginValidCodeFragment;
import com.priraro.app.user.ModifyPasswordFragment;
import com.priraro.app.user.RegisterFragment;
import com.priraro.app.user.TradeTagsFragment;
import com.priraro.app.user.bean.LoginInfo;
import com.priraro.app.utils.storage.MmkvHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The account pages as the app opens them, over the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * This account exists on TestServer with TestServer.PASSWORD;
     * passwordPagesCheckInputAndRefuseWrongCode relies on that pairing when it checks the password
     * is unchanged.
     */
    private static final String PHONE = TestServer.PHONE;

    @Before
    public void setUp() {
        // The result is discarded; the call runs before every test so any setup it does is in
        // place before a page makes its first request.
        TestServer.get();
    }

    /** The page a lvda://lap link opens, started as the system would. */
    static Activity link(String path) {
        Application app = RuntimeEnvironment.getApplication();
        // The jump is made from the application, so the intent is recorded on the application's
        // shadow, not on an activity's.
        TileHelper.doJump(app, LeSchemUrls.lapHelpUrl(path));
        return TestServer.launch(shadowOf(app).getNextStartedActivity());
    }

    static Intent next(Activity activity) {
        // Robolectric removes and returns the oldest intent this activity started, or null when
        // there is none; registrationChecksInputAndRefusesKnownPhone relies on that null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static int page(Intent intent) {
        // Returns 0 when the intent carries no page extra.
        return intent.getIntExtra(SimpleActivity.BUNDLE_KEY_PAGE, 0);
    }

    static Fragment fragment(Activity activity) {
        // The cast fails if the page was not opened in a SimpleActivity.
        return ((SimpleActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fm_container);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Ticks the agreement box; while it is unticked, the login, code login and tag pages refuse
     * with "请查看并同意协议条款".
     */
    static void tick(Activity activity) {
        ((CheckBox) activity.findViewById(R.id.cb_register)).setChecked(true);
    }

    /** Clicks the view and waits until the page shows the toast. */
    static void clickFor(Activity activity, int id, String toast) {
        // Reset first, so a toast with the same text left over from an earlier click cannot end
        // the wait before this click has been handled.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        TestServer.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for a code on the page and returns the one the server sent to the phone. */
    static String code(Activity activity, String phone) {
        // Waiting for the received-code toast means the server has issued a code before lastCode
        // reads it.
        clickFor(activity, R.id.tv_get_vercode, activity.getString(R.string.str_identify_receive_vercode));
        return TestServer.get().lastCode(phone);
    }

    static void addUser(String phone) {
        // The password 123456 here is the one loginAs sends, so only users added this way can be
        // logged in by loginAs.
        JsonObject user = new JsonObject();
        user.addProperty("mobileNum", phone);
        user.addProperty("password", "123456");
        user.addProperty("userNick", "用户" + phone);
        user.addProperty("memberType", 1);
        TestServer.get().data().getAsJsonArray("users").add(user);
    }

    static void loginAs(String phone) {
        // Logs in by calling the login API directly, with phone and password as path segments, and
        // stores the reply's data as LoginInfo, so no login page is needed.
        JsonObject reply = TestServer.call("api/user/doLogin/" + phone + "/123456");
        LvdaAplication.saveLoginInfo(new Gson().fromJson(reply.get("data"), LoginInfo.class));
    }

    static JsonObject user(String phone) {
        // Linear search that returns null when no user has this phone; tests use the null to show
        // that no account was created.
        for (JsonElement e : TestServer.get().data().getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("mobileNum").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String stored(String key) {
        // The null default makes a key that was never stored read as null.
        return MmkvHelper.getInstance().getMmkv().getString(key, null);
    }

    /** Clicks the view and starts the page it opens. */
    static Activity from(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return TestServer.launch(next(activity));
    }

    /** Register step 1 for a new phone, up to the tag page intent it opens. */
    static Intent registerStepOne(String phone) {
        Activity register = from(link("MINE_USER_LOGIN"), R.id.ll_register);
        type(register, R.id.et_login_name, "李四");
        type(register, R.id.et_login_phone, phone);
        type(register, R.id.et_vercode, code(register, phone));
        type(register, R.id.et_new_password, "abc123");
        type(register, R.id.et_new_password_again, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        // A one-slot array, because the lambda cannot assign a local variable; it keeps the first
        // non-null intent the register page starts.
        Intent[] tags = new Intent[1];
        TestServer.waitFor(() -> (tags[0] = next(register)) != null);
        // Step one only opens the tag page; registerStepOneOpensTagPage shows that the server has
        // no user for the phone at this point.
        return tags[0];
    }

    @Test
    public void passwordLoginOpensMain() {
        Activity login = link("MINE_USER_LOGIN");
        type(login, R.id.et_login_name, PHONE);
        type(login, R.id.et_login_password, TestServer.PASSWORD);
        tick(login);
        login.findViewById(R.id.btn_login).performClick();
        // The page finishes only after the server accepts the login; only then is the MainActivity
        // intent checked.
        TestServer.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(LvdaAplication.isLogin());
        assertEquals(PHONE, stored("KEY_BIND_MOBILE"));
        assertNotNull(stored("KEY_ACCESS_TOKEN"));
    }

    @Test
    public void codeLoginCountsDownAndOpensMain() {
        Activity page = from(link("MINE_USER_LOGIN"), R.id.tv_login_vercode);
        assertTrue(fragment(page) instanceof LoginValidCodeFragment);
        type(page, R.id.et_login_name, PHONE);
        String code = code(page, PHONE);
        TextView send = page.findViewById(R.id.tv_get_vercode);
        // Right after a code is sent, the button shows a 60-second countdown and is disabled;
        // idling the main looper for 61 s moves the clock past the countdown, so the button is
        // enabled again.
        assertEquals("60s", send.getText().toString());
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        type(page, R.id.et_vercode, code);
        tick(page);
        page.findViewById(R.id.btn_login).performClick();
        TestServer.waitFor(page::isFinishing);
        assertEquals(MainActivity.class.getName(), next(page).getComponent().getClassName());
        assertEquals(PHONE, stored("KEY_BIND_MOBILE"));
    }

    @Test
    public void registerStepOneOpensTagPage() {
        Intent tags = registerStepOne("13900000031");
        assertEquals(SimplePage.TRADE_TAG.getValue(), page(tags));
        // The tag page receives step one's phone, nick name and password in its args bundle,
        // because the account is created only in step two.
        Bundle args = tags.getBundleExtra(SimpleActivity.BUNDLE_KEY_ARGS);
        assertEquals("13900000031", args.getString("cellPhone"));
        assertEquals("李四", args.getString("nickName"));
        assertEquals("abc123", args.getString("newPasswordAgain"));
        assertEquals(null, user("13900000031"));
    }

    @Test
    public void registerStepTwoWithTagCreatesUser() {
        Activity tags = TestServer.launch(registerStepOne("13900000041"));
        RecyclerView grid = tags.findViewById(R.id.rv_trades);
        // Waits until the four tags have loaded. Measuring and laying out at 1000x1000 makes the
        // RecyclerView create child views, so getChildAt(2), the third tag, can be clicked.
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 4);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(2).performClick();
        tick(tags);
        tags.findViewById(R.id.btn_login).performClick();
        TestServer.waitFor(tags::isFinishing);
        assertEquals(SimplePage.LOGIN.getValue(), page(next(tags)));
        assertEquals("abc123", user("13900000041").get("password").getAsString());
        // The third tag's id reaches the server as industryLabelId 3, and the nick name typed in
        // step one is stored as companyName.
        assertEquals(3, user("13900000041").get("industryLabelId").getAsInt());
        assertEquals("李四", user("13900000041").get("companyName").getAsString());
    }

    @Test
    public void forgotPasswordSetsNewOne() {
        addUser("13900000051");
        Activity page = from(link("MINE_USER_LOGIN"), R.id.tv_forget_password);
        assertTrue(fragment(page) instanceof ForgetPasswordFragment);
        type(page, R.id.et_login_name, "13900000051");
        type(page, R.id.et_vercode, code(page, "13900000051"));
        type(page, R.id.et_new_password, "new555");
        type(page, R.id.et_new_password_again, "new555");
        clickFor(page, R.id.btn_modify, "修改成功，请重新登陆");
        // The forgot-password page needs no login; it sets the password from the phone and code
        // alone.
        assertEquals("new555", user("13900000051").get("password").getAsString());
    }

    @Test
    public void modifyPasswordFromSettingsLogsOut() {
        addUser("13900000061");
        loginAs("13900000061");
        Activity page = from(link("MINE_SETTINGS"), R.id.view_settings_modify_password);
        assertTrue(fragment(page) instanceof ModifyPasswordFragment);
        // No phone is typed on this page: the code goes to the logged-in user's phone, which the
        // label then names.
        type(page, R.id.et_vercode, code(page, "13900000061"));
        assertEquals(page.getString(R.string.str_identify_sended_validcode, "13900000061"),
                ((TextView) page.findViewById(R.id.tv_send_vercode)).getText().toString());
        type(page, R.id.et_new_password, "new666");
        clickFor(page, R.id.btn_modify, "修改成功，请重新登陆");
        assertEquals("new666", user("13900000061").get("password").getAsString());
        // A successful change logs the user out.
        assertFalse(LvdaAplication.isLogin());
    }

    @Test
    public void agreementLinkOpensServerPage() throws Exception {
        Intent web = null;
        // All three pages carry the same agreement span, and clicking it on each must open the web
        // page; only the last web intent is launched.
        for (String path : new String[]{"MINE_USER_LOGIN", "MINE_USER_VALIDCODE", "TRADE_TAG"}) {
            Activity page = link(path);
            TextView license = page.findViewById(R.id.tv_license);
            Spanned text = (Spanned) license.getText();
            // The first ClickableSpan must cover exactly the str_register_license_txt2 text.
            ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
            assertEquals(page.getString(R.string.str_register_license_txt2),
                    text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
            link.onClick(license);
            web = next(page);
            assertEquals(SimplePage.X_HTML_WEB_PAGE.getValue(), page(web));
        }
        XWebFragment page = (XWebFragment) fragment(TestServer.launch(web));
        assertEquals(TestServer.get().baseUrl() + "xieyi.html", Url.RegisterUrl);
        assertEquals(Url.RegisterUrl, shadowOf(page.webView).getLastLoadedUrl());
        // Fetches mUrl over the network from TestServer to check that the page it serves is the
        // user service agreement.
        try (InputStream in = new URL(page.mUrl).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户服务协议"));
        }
    }

    @Test
    public void loginPagesCheckInputAndShowRefusals() {
        Activity login = link("MINE_USER_LOGIN");
        // The checks run in this order: agreement, then phone format (empty or "12345"), then an
        // empty password, and only then the server's wrong-password refusal.
        clickFor(login, R.id.btn_login, "请查看并同意协议条款");
        tick(login);
        clickFor(login, R.id.btn_login, "请输入正确的手机号码");
        type(login, R.id.et_login_name, "12345");
        clickFor(login, R.id.btn_login, "请输入正确的手机号码");
        type(login, R.id.et_login_name, PHONE);
        clickFor(login, R.id.btn_login, "请输入密码");
        type(login, R.id.et_login_password, "654321");
        clickFor(login, R.id.btn_login, "手机号或密码错误");
        assertFalse(LvdaAplication.isLogin());
        // The first back press only shows the exit toast; the page stays open.
        login.onBackPressed();
        assertEquals(login.getString(R.string.str_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        Activity page = from(login, R.id.tv_login_vercode);
        clickFor(page, R.id.tv_get_vercode, "请输入正确的手机号码");
        // A refused code request starts no countdown, so the button stays enabled.
        assertTrue(page.findViewById(R.id.tv_get_vercode).isEnabled());
        tick(page);
        type(page, R.id.et_login_name, PHONE);
        clickFor(page, R.id.btn_login, "请输入验证码");
        String code = code(page, PHONE);
        // A code with an extra digit is refused. The real code is then used up by a direct
        // doLoginCode call, so typing it afterwards is refused as well: a code works once.
        type(page, R.id.et_vercode, code + "9");
        clickFor(page, R.id.btn_login, "验证码错误或已失效");
        TestServer.call("api/user/doLoginCode/" + PHONE + "/" + code);
        type(page, R.id.et_vercode, code);
        clickFor(page, R.id.btn_login, "验证码错误或已失效");
        assertFalse(LvdaAplication.isLogin());
    }

    @Test
    public void registrationChecksInputAndRefusesKnownPhone() {
        Activity register = link("MINE_USER_REGISTER");
        assertTrue(fragment(register) instanceof RegisterFragment);
        type(register, R.id.et_login_phone, "13900000071");
        // Each refusal fixes one field before the next click: code, then password, then the
        // mismatched repeat.
        clickFor(register, R.id.btn_register, "请输入验证码");
        type(register, R.id.et_vercode, "1");
        clickFor(register, R.id.btn_register, "请输入新密码");
        type(register, R.id.et_new_password, "abc");
        type(register, R.id.et_new_password_again, "abd");
        clickFor(register, R.id.btn_register, "两次密码不一样");
        type(register, R.id.et_login_phone, PHONE);
        type(register, R.id.et_vercode, code(register, PHONE));
        type(register, R.id.et_new_password_again, "abc");
        // A known phone is refused only after the input checks pass, and no tag page is opened.
        clickFor(register, R.id.btn_register, "该手机号已注册");
        assertEquals(null, next(register));

        Activity tags = TestServer.launch(registerStepOne("13900000072"));
        assertTrue(fragment(tags) instanceof TradeTagsFragment);
        clickFor(tags, R.id.btn_login, "请查看并同意协议条款");
        tick(tags);
        clickFor(tags, R.id.btn_login, "请选择标签");
        // The tag page's refusals create no account.
        assertEquals(null, user("13900000072"));
    }

    @Test
    public void passwordPagesCheckInputAndRefuseWrongCode() {
        Activity page = link("FORGET_PASSWORD");
        type(page, R.id.et_login_name, PHONE);
        type(page, R.id.et_vercode, "1");
        type(page, R.id.et_new_password, "abc");
        // An empty repeat password is refused before the two passwords are compared.
        clickFor(page, R.id.btn_modify, "请重新输入新密码");
        type(page, R.id.et_new_password_again, "abd");
        clickFor(page, R.id.btn_modify, "两次密码不一样");
        type(page, R.id.et_new_password_again, "abc");
        // Only after the input checks does the server refuse the wrong code "1", and the stored
        // password stays as it was.
        clickFor(page, R.id.btn_modify, "验证码错误或已失效");
        assertEquals(TestServer.PASSWORD, user(PHONE).get("password").getAsString());

        Activity modify = link("MODIFY_PASSWORD");
        // Here the page has no phone to send to, so both the code request and the submit stop at
        // the phone check.
        clickFor(modify, R.id.tv_get_vercode, "请输入正确的手机号码");
        type(modify, R.id.et_vercode, "1");
        type(modify, R.id.et_new_password, "abc");
        clickFor(modify, R.id.btn_modify, "请输入正确的手机号码");
    }
}

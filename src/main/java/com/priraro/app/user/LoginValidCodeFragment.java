/*
 * Signs a user in with login name and a one-time verification code instead of a password. initView
 * renders the clickable license text, registers a local receiver for INTENT_ACTION_USER_CHANGE,
 * and creates both the login and the code presenter up front, attaching this fragment to each. A
 * get-code tap sends the name with LOGIN_TYPE and builds a countdown on the link, which
 * showValidCode starts once the code is reported. A login tap, after the agreement check, sends
 * name and code to loginPhoneCode. Success in showLoginInfo saves the login info and moves on to
 * MainActivity, and onDestroyView unregisters the receiver, cancels the countdown and detaches
 * both presenters.
 */
package com.priraro.app.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priraro.app.LvdaAplication;
import com.priraro.app.MainActivity;
import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.base.ActivityManager;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.api.Url;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.user.api.LoginContract;
import com.priraro.app.user.api.ValidCodeContract;
import com.priraro.app.user.api.impl.LoginPresenterImpl;
import com.priraro.app.user.api.impl.ValidCodePresenterImpl;
import com.priraro.app.user.bean.LoginInfo;
import com.priraro.app.utils.CountDownButtonHelper;
import com.priraro.app.utils.StringTools;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ToastHelper;

/**
 * 动态验证码登录
 */
public class LoginValidCodeFragment extends BaseMvpFragment implements LoginContract.View,
        ValidCodeContract.View {

    //登录用户名
    public EditText mEtLoginName;

    //密码登录
    public TextView mTvLoginPassword;

    //获取验证码
    public TextView mTvGetVercode;

    //输入的验证码
    public EditText mEtVercode;

    //忘记密码
    public TextView mTvForgetPassword;

    //注册账号
    public LinearLayout mLLRegister;

    //登陆
    public Button mBtnLogin;
    //注册
    public CheckBox mCbRegister;
    //注册协议
    public TextView mTvLicense;

    /**
     * Both presenters are created in initView, so the click handlers use them without null checks.
     */
    public LoginContract.Presenter mPresenter;
    public ValidCodeContract.Presenter mValidCodePresenter;
    /**
     * Null until the first code request, and replaced by a new helper on each later request.
     */
    public CountDownButtonHelper mCountDownHelper;

    //登录返回的广播
    public final  BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes the host page when the user-change local broadcast arrives, including the
            // one navigaition2Main sends. The activity check skips a fragment that is no longer
            // attached.
            if(intent.getAction().equals("INTENT_ACTION_USER_CHANGE") &&
                    (getActivity() != null)) {
                getActivity().finish();
            }
        }
    };

    /**
     * 执行登录
     */
    private void doLogin() {
        // The agreement box gates the request; apart from it, nothing here checks the inputs.
        if (!mCbRegister.isChecked()) {
            ToastHelper.show("请查看并同意协议条款");
            return;
        }
        String loginName = mEtLoginName.getText().toString();
        // The typed verification code takes the place of a password and goes to loginPhoneCode
        // rather than login.
        String password = mEtVercode.getText().toString();
        mPresenter.loginPhoneCode(loginName, password);
    }

    /**
     * 请求验证码
     */
    private void doGetValidCode() {
        String loginName = mEtLoginName.getText().toString();
        // LOGIN_TYPE is passed here, where the forgot-password page passes NO_LOGIN_TYPE. The name
        // is sent as typed.
        mValidCodePresenter.getValidCode(loginName, LOGIN_TYPE);
        // The countdown is only built here; showValidCode starts it once the presenter reports a
        // code, so a request that fails never starts it.
        mCountDownHelper = new CountDownButtonHelper(mTvGetVercode, getString(R.string.str_identify_get_validcode), 60, 1);
        mCountDownHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                // nothing to do
            }
        });
    }

    /**
     * 初始化Tv_license
     */
    private void initTvLicense() {
        // Builds the license line from the first string in plain text followed by the second
        // string, shown in blue, clickable and not underlined, opening Url.RegisterUrl.
        String txt = getContext().getResources().getString(R.string.str_register_license_txt);
        String txt2 = getContext().getResources().getString(R.string.str_register_license_txt2);
        //创建SpannableString
        SpannableString spannableStringText = new SpannableString(txt);
        SpannableString spannableStringText2 = new SpannableString(txt2);
        //设置点击
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UIHelper.openUrl(getActivity(), Url.RegisterUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Both spans cover the whole second string. Appending it after the first string shifts
        // them along, so they still mark only the second part.
        spannableStringText2.setSpan(clickableSpan, 0, spannableStringText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_light));
        spannableStringText2.setSpan(foregroundColorSpan, 0, spannableStringText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //用来拼接SpannableString
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(spannableStringText).append(spannableStringText2);
        // The movement method set next is what lets taps reach the ClickableSpan.
        mTvLicense.setText(spannableStringBuilder);
        //使链接可点击
        mTvLicense.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 导航至MainActivity
     */
    private void navigaition2Main() {
        // A running MainActivity is told through the local broadcast instead of being started
        // again; otherwise a new one is launched. This activity finishes in both cases.
        if (ActivityManager.getInstance().isActivityExist(MainActivity.class)) {
            Intent intent = new Intent("INTENT_ACTION_USER_CHANGE");
            intent.setPackage("com.priraro.app");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } else {
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
        getActivity().finish();
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_login_validcode;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initTvLicense();

        //用户变更时关闭当前页面
        IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_USER_CHANGE");
        // Paired with the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);

        mPresenter = new LoginPresenterImpl(this);
        mPresenter.attachView(this);

        // Created eagerly, unlike ForgetPasswordFragment, which waits for the first tap before
        // creating its code presenter.
        mValidCodePresenter = new ValidCodePresenterImpl(this);
        mValidCodePresenter.attachView(this);
    }

    @Override
    public void bindEvent() {
        //获取验证码
        setViewClick(mTvGetVercode);
        //忘记密码
        setViewClick(mTvForgetPassword);
        //密码登录
        setViewClick(mTvLoginPassword);
        //开户
        setViewClick(mLLRegister);
        //登陆
        setViewClick(mBtnLogin);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the keyboard hidden on entry and lets the window resize once it appears. The mode
        // is set before super.onCreate.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        // Each null check covers what may not exist: the countdown only after a code request, and
        // the presenters only if initView ran.
        if (mCountDownHelper != null) {
            mCountDownHelper.cancle();
        }

        if(mPresenter != null) {
            mPresenter.detachView();
        }

        if (mValidCodePresenter != null ) {
            mValidCodePresenter.detachView();
        }
    }

    @Override
    public void processClick(View v) {

        // Register, password-login and forgot-password taps jump through TileHelper with a page
        // key wrapped by LeSchemUrls.lapHelpUrl. Unlisted ids are ignored.
        switch (v.getId()){
            //注册
            case R.id.ll_register:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_USER_REGISTER"));
                break;
            //密码登录
            case R.id.tv_login_password:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_USER_LOGIN"));
                break;
            // 忘记密码
            case R.id.tv_forget_password:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("FORGET_PASSWORD"));
                break;
            case R.id.tv_get_vercode:
                doGetValidCode();
                break;
            //登陆
            case R.id.btn_login:
                doLogin();
                break;
        }
    }

    @Override
    public void showLoginInfo(LoginInfo loginInfo) {
        Log.d(TAG, "loginInfo---> " + loginInfo);
        // A token that StringTools.isEmpty rejects counts as failure: nothing is saved and only
        // the login error toast is shown.
        if(!StringTools.isEmpty(loginInfo.getToken())) {
            LvdaAplication.saveLoginInfo(loginInfo);
            navigaition2Main();
        } else {
            ToastHelper.show(R.string.str_tip_login_error);
        }
    }

    @Override
    public void showWaitDailog() {
        // Uses the login loading text for the wait dialog.
        showWaitDailog(R.string.str_login_loading);
    }

    @Override
    public void showValidCode(String validCode) {
        Log.d(TAG, "validCode---> " + validCode);
        // Relies on the helper built in doGetValidCode. The received code is only logged, not
        // filled into mEtVercode.
        mCountDownHelper.start();
        ToastHelper.show(R.string.str_identify_receive_vercode);
    }
}

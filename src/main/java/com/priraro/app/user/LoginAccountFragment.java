/*
 * Signs a user in with login name and password, and routes to the register, code-login and
 * forgot-password pages. initView renders the clickable license text, registers a local receiver
 * for INTENT_ACTION_USER_CHANGE and creates the login presenter. doLogin uses that presenter once
 * the agreement box is checked. The presenter answers through showLoginInfo: a non-empty token is
 * saved, and navigaition2Main either broadcasts the user change to a running MainActivity or
 * starts one, then closes this page. onDestroyView unregisters the receiver and detaches the
 * presenter, undoing what initView set up.
 */
package com.priraro.app.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.user.api.LoginContract;
import com.priraro.app.user.api.impl.LoginPresenterImpl;
import com.priraro.app.user.bean.LoginInfo;
import com.priraro.app.utils.StringTools;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ToastHelper;

/**
 * 用户名登录
 */
public class LoginAccountFragment extends BaseMvpFragment implements LoginContract.View {

    /**
     * Tag for the Log.d call in showLoginInfo.
     */
    public static final String TAG = "LoginAccountFragment";

    //登录名
    public EditText mEtLoginName;

    //输入密码
    public EditText mEtLoginPassword;

    //忘记密码
    public TextView mTvForgetPassword;

    //验证码登录
    public TextView mTvLoginVercode;

    //注册账号
    public LinearLayout mLLRegister;

    //登陆
    public Button mBtnLogin;
    //注册
    public CheckBox mCbRegister;
    //注册协议
    public TextView mTvLicense;

    //Application退出状态
    public boolean mIsExit;

    /**
     * Created in initView, so doLogin relies on initView having run before any tap.
     */
    public LoginContract.Presenter mPresenter;

    //登录返回的广播
    public final  BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes the host page whenever the user-change local broadcast arrives, including
            // the one navigaition2Main itself sends. The activity check skips the case where the
            // fragment is no longer attached.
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
        // The agreement box gates the request. Name and password are sent as typed, with no
        // further checks here.
        if (!mCbRegister.isChecked()) {
            ToastHelper.show("请查看并同意协议条款");
            return;
        }
        String loginName = mEtLoginName.getText().toString();
        String password = mEtLoginPassword.getText().toString();
        mPresenter.login(loginName, password);
    }

    /**
     * 初始化Tv_license
     */
    private void initTvLicense() {
        // Builds the license line from the first string in plain text followed by the second
        // string, shown in blue, clickable and not underlined.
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
        // their positions with it, so they still mark only the second part.
        spannableStringText2.setSpan(clickableSpan, 0, spannableStringText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         //设置文字的前景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_light));
        spannableStringText2.setSpan(foregroundColorSpan, 0, spannableStringText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //用来拼接SpannableString
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(spannableStringText).append(spannableStringText2);
        // The movement method set next is what routes taps to the ClickableSpan; without it the
        // text would show but never open Url.RegisterUrl.
        mTvLicense.setText(spannableStringBuilder);
        //使链接可点击
        mTvLicense.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 导航至MainActivity
     */
    private void navigaition2Main() {
        // A running MainActivity is told through the local broadcast rather than started a second
        // time; otherwise a new one is launched. In both cases this activity finishes afterwards.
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
        return R.layout.fragment_login_account;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initTvLicense();
        
        //用户变更时关闭当前页面
        IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_USER_CHANGE");
        // Paired with the unregister in onDestroyView, so each view creation registers and each
        // view teardown releases the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);

        mPresenter = new LoginPresenterImpl(this);
        mPresenter.attachView(this);
    }

    @Override
    public void bindEvent() {

        //忘记密码
        setViewClick(mTvForgetPassword);
        //验证码登录
        setViewClick(mTvLoginVercode);
        //开户
        setViewClick(mLLRegister);
        //登陆
        setViewClick(mBtnLogin);
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onBackPressed() {
        // Signed-in users get the base back behavior. Otherwise back never leaves the page and
        // follows a press-twice-to-exit rule instead.
        if (LvdaAplication.isLogin()) {
            return super.onBackPressed();
        }
        // The first press shows the exit hint and opens a 2000 ms window. For example, a second
        // press at 1500 ms exits the app, while one at 2500 ms finds the flag reset and shows the
        // hint again.
        if(mIsExit) {
            ActivityManager.getInstance().appExit();
        } else {
            ToastHelper.show(R.string.str_exit_app);
            mIsExit = true;
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    mIsExit = false;
                }
            }, 2000);
        }
        // Returning true consumes the back press in both branches.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getActivity().getWindow();
        // Keeps the keyboard hidden on entry and lets the window resize once it is shown. The mode
        // is applied before super.onCreate.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the receiver registration and presenter attachment made in initView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        if(mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void processClick(View v) {

        // The three navigation taps jump through TileHelper with a page key wrapped by
        // LeSchemUrls.lapHelpUrl. Ids without a case fall through and are ignored.
        switch (v.getId()){
            //注册
            case R.id.ll_register:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_USER_REGISTER"));
                break;
            //验证码登录
            case R.id.tv_login_vercode:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_USER_VALIDCODE"));
                break;
            // 忘记密码
            case R.id.tv_forget_password:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("FORGET_PASSWORD"));
                break;
            //登陆
            case R.id.btn_login:
                doLogin();
                break;
        }
    }

    @Override
    public void showError(ErrorMsg errorMsg) {
        // Keeps the base error handling and also shows the error message as a toast.
        super.showError(errorMsg);
        ToastHelper.show(errorMsg.getErrorMessage());
    }



    @Override
    public void showLoginInfo(LoginInfo loginInfo) {
        Log.d(TAG, "loginInfo---> " + loginInfo);
        // A token that StringTools.isEmpty rejects counts as failure: nothing is saved and the
        // user only sees the login error toast.
        if(!StringTools.isEmpty(loginInfo.getToken())) {
            LvdaAplication.saveLoginInfo(loginInfo);
            navigaition2Main();
        } else {
            ToastHelper.show(R.string.str_tip_login_error);
        }
    }

    @Override
    public void showWaitDailog() {
        // Replaces the no-argument wait dialog with one showing the login loading text.
        showWaitDailog(R.string.str_login_loading);
    }
}

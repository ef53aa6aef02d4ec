/*
 * Lets a user who forgot their password request a verification code for a login name, then submit
 * that code with a new password entered twice. Taps on the code link and the modify button arrive
 * through processClick. Each action creates its presenter on first use and attaches this fragment
 * as its view, so results come back through showValidCode and showForgetResult. The countdown
 * helper built when a code is requested is started only once the code callback arrives, and
 * onDestroyView cancels it and detaches whichever presenters exist.
 */
package com.priraro.app.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.user.api.ForgetPasswordContract;
import com.priraro.app.user.api.ValidCodeContract;
import com.priraro.app.user.api.impl.ForgetPasswordPresenterImpl;
import com.priraro.app.user.api.impl.ValidCodePresenterImpl;
import com.priraro.app.utils.CountDownButtonHelper;

import unnamed.ToastHelper;

/**
 * 忘记密码:
 * 1. 获取登录用户的验证码
 * 2. 登录用户修改新密码
 */
public class ForgetPasswordFragment extends BaseMvpFragment
        implements ForgetPasswordContract.View, ValidCodeContract.View {

    //登录的用户名
    public EditText mEtLoginName;

    //获取验证码
    public TextView mTvGetVercode;

    //输入的验证码
    public EditText mEtVercode;

    //新密码
    public EditText mEtNewPassword;

    //确认密码
    public EditText mEtNewPasswordAgain;

    //修改密码
    public Button mBtnModify;

    /**
     * Rebuilt on every code request around mTvGetVercode with the get-code label. It stays null
     * until the first request, which the null check in onDestroyView allows for.
     */
    public CountDownButtonHelper mCountDownHelper;

    /**
     * Both presenters stay null until the first tap that needs them; see doGetValidCode and
     * processClick.
     */
    public ForgetPasswordContract.Presenter mForgetPresenter;
    public ValidCodeContract.Presenter mValidCodePresenter;

    /**
     * 获取验证码
     */
    private void doGetValidCode() {
        String loginName = mEtLoginName.getText().toString();
        // Created once and then reused, so repeated code requests share one presenter attached to
        // this fragment.
        if (mValidCodePresenter == null) {
            mValidCodePresenter = new ValidCodePresenterImpl(this);
            mValidCodePresenter.attachView(this);
        }
        // NO_LOGIN_TYPE is the type passed here, where LoginValidCodeFragment passes LOGIN_TYPE.
        // The name is sent as typed, with no local checks.
        mValidCodePresenter.getValidCode(loginName, NO_LOGIN_TYPE);
        // The countdown is only set up here; showValidCode starts it once the presenter reports a
        // code, so a request that fails never starts it.
        mCountDownHelper = new CountDownButtonHelper(mTvGetVercode, getString(R.string.str_identify_get_validcode), 60, 1);
        mCountDownHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                // nothing to do
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_forget_password;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void bindEvent() {
        setViewClick(mTvGetVercode);
        setViewClick(mBtnModify);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the keyboard hidden when the page opens and lets the window resize around it once
        // it is shown. The mode is set on the host activity's window before super.onCreate runs.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the countdown from driving mTvGetVercode after the view is gone. Each
        // null check covers an action the user never triggered.
        if (mCountDownHelper != null) {
            mCountDownHelper.cancle();
        }

        if (mForgetPresenter != null) {
            mForgetPresenter.detachView();
        }

        if (mValidCodePresenter != null ) {
            mValidCodePresenter.detachView();
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_vercode:
                doGetValidCode();
                break;
            case R.id.btn_modify:
                String loginName = mEtLoginName.getText().toString();
                String vercode = mEtVercode.getText().toString();
                String newPassword = mEtNewPassword.getText().toString();
                String newPasswordAgain = mEtNewPasswordAgain.getText().toString();
                // All four fields go to the presenter as raw strings. Nothing here checks that the
                // two passwords match or that any field is filled.
                if (mForgetPresenter == null) {
                    mForgetPresenter = new ForgetPasswordPresenterImpl(this);
                    mForgetPresenter.attachView(this);
                }
                mForgetPresenter.forgetPassword(loginName, vercode, newPassword, newPasswordAgain);
                break;
            default:
                break;
        }
    }

    @Override
    public void showForgetResult(String result) {
        // Success callback; result is unused. Logging out makes the user sign in again with the
        // new password.
        ToastHelper.show("修改成功，请重新登陆");
        LvdaAplication.context().logout();
    }

    @Override
    public void showValidCode(String validCode) {
        Log.d(TAG, "validCode---> " + validCode);
        // Starts the countdown built in doGetValidCode; the received code value itself is only
        // logged.
        mCountDownHelper.start();
        ToastHelper.show(R.string.str_identify_receive_vercode);
    }
}

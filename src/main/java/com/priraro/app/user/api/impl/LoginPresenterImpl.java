/*
 * Logs a user in either with phone and password or with phone and SMS code; both paths end with a
 * LoginInfo passed to the view. Each entry point shows the wait dialog before validating, so every
 * early return goes through showError, which hides the dialog again. Both requests share onSucess
 * and showError, and each callback does nothing if the view has been detached.
 */
package com.priraro.app.user.api.impl;

import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.user.api.LoginContract;
import com.priraro.app.user.bean.LoginInfo;
import com.priraro.app.utils.StringTools;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class LoginPresenterImpl extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {
    public LifecycleOwner owner;

    public LoginPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void login(String phone, String password) {
        if (mView == null) {
            return;
        }
        mView.showWaitDailog();
        // An empty or malformed number fails first, so a blank phone with a blank password reports
        // only the phone prompt.
        if (StringTools.isEmpty(phone) || !StringTools.isPhoneNumber(phone)) {
            showError(404, "请输入正确的手机号码");
            return;
        }
        if (StringTools.isEmpty(password)) {
            showError(404, "请输入密码");
            return;
        }
        // Phone and password are handed to UrlTools.getRealUrl together with the endpoint constant
        // rather than added as form fields.
        RxHttp.postForm(UrlTools.getRealUrl(ApiInfo.ULR_LOGIN_PWD, phone, password))
                .asResponse(LoginInfo.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(info -> onSucess(info), throwable -> showError(10001, throwable.getMessage()));
    }

    @Override
    public void loginPhoneCode(String phone, String verifyCode) {
        if (mView == null) {
            return;
        }
        mView.showWaitDailog();
        if (StringTools.isEmpty(phone) || !StringTools.isPhoneNumber(phone)) {
            showError(404, "请输入正确的手机号码");
            return;
        }
        if (StringTools.isEmpty(verifyCode)) {
            showError(404, "请输入验证码");
            return;
        }
        // Same flow as login, but the verification code takes the password's place in the URL.
        RxHttp.postForm(UrlTools.getRealUrl(ApiInfo.ULR_LOGIN_VERIFY_CODE, phone, verifyCode))
                .asResponse(LoginInfo.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(info -> onSucess(info), throwable -> showError(10001, throwable.getMessage()));
    }

    private void onSucess(LoginInfo info) {
        if (this.mView != null) {
            mView.hideWaitDailog();
            mView.showLoginInfo(info);
        }
    }

    private void showError(int code, String msg) {
        if (this.mView != null) {
            mView.hideWaitDailog();
            ErrorMsg error = new ErrorMsg();
            // The integer code is turned into text; for example 404 becomes "404".
            error.setErrorCode(code + "");
            error.setErrorMessage(msg);

            mView.showError(error);
        }
    }
}

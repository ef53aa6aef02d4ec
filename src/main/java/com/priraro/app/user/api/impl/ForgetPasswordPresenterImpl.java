/*
 * Validates a forgotten-password form locally and, once every field passes, posts it to the
 * password-change endpoint. The checks run in a fixed order, and the first failure ends the method
 * by reporting code 404 with its prompt through showError. Server results go to onSucess and
 * network failures go to showError with code 10001. Both callbacks check the view again because it
 * may be detached before the response arrives.
 */
package com.priraro.app.user.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.user.api.ForgetPasswordContract;
import com.priraro.app.utils.StringTools;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

/**
 * 忘记密码
 */

public class ForgetPasswordPresenterImpl extends BasePresenterImpl<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {
    public LifecycleOwner owner;

    public ForgetPasswordPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void forgetPassword(String phone, String verifyCode, String password, String enterpwd) {
        if (mView == null) {
            return;
        }
        // An empty or malformed number fails first, so a blank phone with a blank code reports
        // only the phone prompt.
        if (StringTools.isEmpty(phone) || !StringTools.isPhoneNumber(phone)) {
            showError(404, "请输入正确的手机号码");
            return;
        }
        if (StringTools.isEmpty(verifyCode)) {
            showError(404, "请输入验证码");
            return;
        }
        if (StringTools.isEmpty(password)) {
            showError(404, "请输入新密码");
            return;
        }
        if (StringTools.isEmpty(enterpwd)) {
            showError(404, "请重新输入新密码");
            return;
        }
        // This check is reached only after both passwords have passed the emptiness checks; for
        // example "abc" against "abd" stops here with the mismatch prompt.
        if (!password.equals(enterpwd)) {
            showError(404, "两次密码不一样");
            return;
        }
        // The fields go in the form body, and the repeated password is sent as confirmPassword.
        RxHttp request = RxHttp.postForm(ApiInfo.ULR_MODIFY_PWD);
        request.add("mobileNum", phone);
        request.add("verifyCode", verifyCode);
        request.add("newPassword", password);
        request.add("confirmPassword", enterpwd);
        request.asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(info -> onSucess(info), throwable -> showError(10001, throwable.getMessage()));
    }

    private void onSucess(String info) {
        if (this.mView != null) {
            mView.hideWaitDailog();
            mView.showForgetResult(info);
        }
    }

    private void showError(int code, String msg) {
        if (this.mView != null) {
            mView.hideWaitDailog();
            ErrorMsg error = new ErrorMsg();
            error.setErrorCode(code + "");
            error.setErrorMessage(msg);

            mView.showError(error);
        }
    }
}

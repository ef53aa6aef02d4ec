/*
 * Runs the verification step of registration: it checks the phone number, verification code and
 * the two password entries, then posts them as a form. The first failing rule ends the call with
 * code 404 and its prompt. A server reply goes to showVerifyInfo, and any request failure goes to
 * showError with code 10001.
 */
package com.priraro.app.user.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.user.api.RegisterVerifyContract;
import com.priraro.app.utils.StringTools;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

/**
 * 注册验证
 */

public class RegisterVerifyPresenterImpl extends BasePresenterImpl<RegisterVerifyContract.View> implements RegisterVerifyContract.Presenter {
    public LifecycleOwner owner;

    public RegisterVerifyPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void verifyInfo(String phone, String name, String verifyCode, String enterpwd, String repeatPwd) {
        if (mView == null) {
            return;
        }
        if (StringTools.isEmpty(phone) || !StringTools.isPhoneNumber(phone)) {
            showError(404, "请输入正确的手机号码");
            return;
        }
        if (StringTools.isEmpty(verifyCode)) {
            showError(404, "请输入验证码");
            return;
        }
        if (StringTools.isEmpty(enterpwd)) {
            showError(404, "请输入新密码");
            return;
        }
        // The repeat entry is only compared, so a missing or different repeat gives the mismatch
        // prompt.
        if (!enterpwd.equals(repeatPwd)) {
            showError(404, "两次密码不一样");
            return;
        }
        // Unlike the enterprise form, this request sends no company name or tag id.
        RxHttp request = RxHttp.postForm(ApiInfo.ULR_REGISTER_VERIFY);
        request.add("mobileNum", phone);
        request.add("userPassword", enterpwd);
        request.add("confirmPassword", repeatPwd);
        request.add("verifyCode", verifyCode);
        request.asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(info -> onSucess(info), throwable -> showError(10001, throwable.getMessage()));
    }

    private void onSucess(String info) {
        if (this.mView != null) {
            mView.hideWaitDailog();
            mView.showVerifyInfo(info);
        }
    }

    /**
     * Both the local checks (404) and the request error path (10001) use this method, so the wait
     * dialog is hidden either way.
     */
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

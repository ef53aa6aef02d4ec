/*
 * Changes a user's password using a phone number, a verification code and a single new password.
 * The inputs are checked in order; the first failure is reported as code 404 and no request is
 * sent. Otherwise the form goes to the same endpoint that the forgotten-password flow uses.
 * Results reach the view through onSucess, and failures through showError with code 10001.
 */
package com.priraro.app.user.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.user.api.ModifyPasswordContract;
import com.priraro.app.utils.StringTools;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class ModifyPasswordPresenterImpl extends BasePresenterImpl<ModifyPasswordContract.View> implements ModifyPasswordContract.Presenter {
    public LifecycleOwner owner;

    public ModifyPasswordPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void modifyPassword(String phone, String verifyCode, String newPwd) {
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
        if (StringTools.isEmpty(newPwd)) {
            showError(404, "请输入新密码");
            return;
        }
        // The form has one password field, so newPwd fills both newPassword and confirmPassword
        // and the two always match.
        RxHttp request = RxHttp.postForm(ApiInfo.ULR_MODIFY_PWD);
        request.add("mobileNum", phone);
        request.add("verifyCode", verifyCode);
        request.add("newPassword", newPwd);
        request.add("confirmPassword", newPwd);
        request.asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(info -> onSucess(info), throwable -> showError(10001, throwable.getMessage()));
    }

    /**
     * The server's String result is forwarded unchanged for the view to display.
     */
    private void onSucess(String info) {
        if (this.mView != null) {
            mView.hideWaitDailog();
            mView.showModifyResult(info);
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

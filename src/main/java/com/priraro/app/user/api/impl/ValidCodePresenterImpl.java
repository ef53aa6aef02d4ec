/*
 * Requests a verification code for a phone number and passes the server's reply to the view. The
 * number must pass the emptiness and phone-format checks; otherwise showError reports code 404 and
 * no request is made. Failures of the request itself arrive with code 10001.
 */
package com.priraro.app.user.api.impl;

import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.user.api.ValidCodeContract;
import com.priraro.app.utils.StringTools;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

/**
 * 获取验证码
 */

public class ValidCodePresenterImpl extends BasePresenterImpl<ValidCodeContract.View> implements ValidCodeContract.Presenter {
    public LifecycleOwner owner;

    public ValidCodePresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void getValidCode(String phone, int type) {
        if (mView == null) {
            return;
        }
        if (StringTools.isEmpty(phone) || !StringTools.isPhoneNumber(phone)) {
            showError(404, "请输入正确的手机号码");
            return;
        }
        // Both phone and type go into the URL through UrlTools.getRealUrl, and type is turned into
        // text first; for example 2 becomes "2".
        RxHttp.postForm(UrlTools.getRealUrl(ApiInfo.ULR_VERIFY_CODE, phone, String.valueOf(type)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(info -> onSucess(info), throwable -> showError(10001, throwable.getMessage()));
    }

    /**
     * The String reply is forwarded as is through showValidCode.
     */
    private void onSucess(String info) {
        if (this.mView != null) {
            mView.hideWaitDailog();
            mView.showValidCode(info);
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

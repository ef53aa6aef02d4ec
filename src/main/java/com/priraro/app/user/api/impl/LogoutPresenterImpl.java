/*
 * Posts a logout request and tells the view when it has finished. The wait dialog is shown before
 * the request and hidden in whichever callback runs. The response body is parsed as a String but
 * not passed on, since the view only needs to know that logout succeeded.
 */
package com.priraro.app.user.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.user.api.LogoutContract;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

/**
 * 退出登录
 */

public class LogoutPresenterImpl extends BasePresenterImpl<LogoutContract.View> implements LogoutContract.Presenter {
    public LifecycleOwner owner;

    public LogoutPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void logout() {
        // With no view attached, no request is sent and no dialog is shown.
        if (mView == null) {
            return;
        }
        mView.showWaitDailog();
        RxHttp.postForm(ApiInfo.ULR_LOGOUT)
                .asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(info -> onSucess(), throwable -> showError(10001, throwable.getMessage()));
    }

    private void onSucess() {
        if (this.mView != null) {
            mView.hideWaitDailog();
            mView.logoutSuccess();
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

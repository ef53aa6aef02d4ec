/*
 * Reads the member status from the server with a parameterless GET and hands the reply to the view
 * as a plain String, leaving its interpretation to the view. Failures become an ErrorMsg with code
 * 10001. Both outcomes arrive on the main thread through RxLife, bound to the owner's lifecycle,
 * and hide the wait dialog first.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.MemberStatusContract;
import com.priraro.app.user.api.ApiInfo;

import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class MemberStatusPresenterImpl extends BasePresenterImpl<MemberStatusContract.View> implements MemberStatusContract.Presenter {
    public LifecycleOwner owner;

    public MemberStatusPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void getMemberStatus() {
        if (mView == null) return;

        RxHttp.get(ApiInfo.ULR_MEMBER_STATUS)
                .asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess, e -> showError(10001,e.getMessage()));

    }

    /**
     * Runs only after the reply has been parsed to a String. The view may be gone by then, hence
     * the check.
     */
    private void onSucess(String result) {
        if (mView != null) {
            mView.hideWaitDailog();
            mView.showStatus(result);
        }
    }

    private void showError(int code, String errorMessage) {
        if (null != mView) {
            mView.hideWaitDailog();
            ErrorMsg err = new ErrorMsg();
            err.setErrorCode(code + "");
            err.setErrorMessage(errorMessage);
            mView.showError(err);
        }
    }
}

/*
 * Requests the member service list with a parameterless GET and passes the parsed ServiceList to
 * the view, or an ErrorMsg if the call fails. RxLife ties the subscription to the owner's
 * lifecycle and posts results on the main thread.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.MemberServiceContract;
import com.priraro.app.mine.bean.ServiceList;
import com.priraro.app.user.api.ApiInfo;

import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class MemberServicePresenterImpl extends BasePresenterImpl<MemberServiceContract.View> implements MemberServiceContract.Presenter {
    public LifecycleOwner owner;

    public MemberServicePresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void getUserVipService() {
        // Without an attached view the request is skipped entirely, so no later callback exists
        // for it.
        if (mView == null) return;

        RxHttp.get(ApiInfo.ULR_MINE_SERVICE)
                .asResponse(ServiceList.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess,e -> showError(10001,e.getMessage()));
    }

    private void onSucess(ServiceList result) {
        if (mView != null) {
            mView.hideWaitDailog();
            mView.showService(result);
        }
    }

    private void showError(int code, String errorMessage) {
        // The view is checked again because it may have detached between sending the request and
        // this callback.
        if (null != mView) {
            mView.hideWaitDailog();
            ErrorMsg err = new ErrorMsg();
            err.setErrorCode(code + "");
            err.setErrorMessage(errorMessage);
            mView.showError(err);
        }
    }
}

/*
 * Sends a follow request for the given id as a GET and reports the server's string reply or an
 * error to the view. RxLife ties the request to the owner's lifecycle and runs callbacks on the
 * main thread, where each hides the wait dialog first.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.UserFollowContract;
import com.priraro.app.user.api.ApiInfo;

import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class UserFollowPresenterImpl extends BasePresenterImpl<UserFollowContract.View> implements UserFollowContract.Presenter {
    public LifecycleOwner owner;
    public UserFollowPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void followLawyer(long lawId) {
        if (mView == null) return;

        // The id goes into UrlTools.getRealUrl as decimal text, so 42 becomes "42". No body or
        // query parameters are added.
        RxHttp.get(UrlTools.getRealUrl(ApiInfo.ULR_USER_FOLLOW,String.valueOf(lawId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess, e -> showError(10001, e.getMessage()));
    }

    private void onSucess(String result) {
        if (mView != null) {
            mView.hideWaitDailog();
            mView.showResult(result);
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

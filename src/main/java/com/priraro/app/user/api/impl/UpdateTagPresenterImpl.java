/*
 * Sends the user's chosen industry label ids to the server and reports the reply to the view. An
 * empty id string is rejected locally with code 404 before anything is sent. Otherwise the ids are
 * passed to UrlTools.getRealUrl with the update endpoint and posted. The String reply or the
 * failure message then reaches the view through onSucess or showError.
 */
package com.priraro.app.user.api.impl;

import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.user.api.UpdateTagContract;
import com.priraro.app.utils.StringTools;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

/**
 * 更新标签
 */

public class UpdateTagPresenterImpl extends BasePresenterImpl<UpdateTagContract.View> implements UpdateTagContract.Presenter {
    public LifecycleOwner owner;

    public UpdateTagPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void updateTag(String industryLabelIds) {
        if (mView == null) {
            return;
        }
        if (StringTools.isEmpty(industryLabelIds)) {
            showError(404, "标签信息错误");
            return;
        }
        // The ids travel in the URL built by UrlTools.getRealUrl rather than as form fields, and
        // the string is passed exactly as given.
        RxHttp.postForm(UrlTools.getRealUrl(ApiInfo.ULR_UPDATE_TAG, industryLabelIds))
                .asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(info -> onSucess(info), throwable -> showError(10001, throwable.getMessage()));
    }

    private void onSucess(String info) {
        if (this.mView != null) {
            mView.hideWaitDailog();
            mView.showResult(info);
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

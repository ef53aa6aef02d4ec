/*
 * Fetches one page of notices with a GET and passes the parsed NoticesDTO to the view, or an
 * ErrorMsg on failure. Paging is left to the caller: each call asks for exactly the page given.
 * RxLife binds the request to the owner's lifecycle and runs callbacks on the main thread.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.MessageListContract;
import com.priraro.app.mine.bean.NoticesDTO;
import com.priraro.app.user.api.ApiInfo;

import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class MessageListPresenterImpl extends BasePresenterImpl<MessageListContract.View> implements MessageListContract.Presenter {

    public LifecycleOwner owner;
    public MessageListPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void getNoticeList(int pageIndex,int pageSize) {
        if (mView == null) return;

        // pageIndex and pageSize are added as ints without validation, so zero or negative values
        // reach the server as given.
        RxHttp.get(ApiInfo.ULR_MINE_MESSAGE)
                .add("pageIndex", pageIndex)
                .add("pageSize", pageSize)
                .asResponse(NoticesDTO.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess, e -> showError(10001, e.getMessage()));

    }

    private void onSucess(NoticesDTO result) {
        if (mView != null) {
            mView.hideWaitDailog();
            mView.showNoticeList(result);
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

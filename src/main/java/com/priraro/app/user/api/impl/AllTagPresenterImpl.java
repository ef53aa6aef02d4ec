/*
 * Fetches the full tag list from the server and hands it to the attached view. getAllTag sends a
 * GET whose body is parsed as a list of Tag, and the result goes to onSucess or showError. Both of
 * these hide the wait dialog, and they do nothing if the view has been detached by the time the
 * reply arrives.
 */
package com.priraro.app.user.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.user.api.AllTagContract;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.user.bean.Tag;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

/**
 * 所有标签
 */

public class AllTagPresenterImpl extends BasePresenterImpl<AllTagContract.View> implements AllTagContract.Presenter {
    /**
     * Lifecycle owner given to RxLife, which binds each request to that owner's lifecycle and
     * delivers results on the main thread.
     */
    public LifecycleOwner owner;

    public AllTagPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void getAllTag() {
        if (mView == null) {
            return;
        }
        RxHttp.get(ApiInfo.ULR_LABEL_LIST)
                .asList(Tag.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(tags -> onSucess(tags), throwable -> showError(10001, throwable.getMessage()));
    }

    private void onSucess(List<Tag> tags) {
        if (this.mView != null) {
            mView.hideWaitDailog();
            mView.showTagList(tags);
        }
    }

    /**
     * Network or parse failures arrive here with code 10001, which is stored as the string
     * "10001".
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

/*
 * Submits user feedback with a mobile number and user name as a form POST, optionally with one
 * picture attached as a file part, and reports the server's string reply or an error to the view.
 * The form is built in steps so the file part can be added only when a path is given. Callbacks
 * arrive on the main thread through RxLife, bound to the owner's lifecycle.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.FeedbackContract;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.utils.StringUtils;

import java.io.File;

import rxhttp.wrapper.param.RxHttpFormParam;
import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class FeedbackPresenterImpl extends BasePresenterImpl<FeedbackContract.View> implements FeedbackContract.Presenter {
    public LifecycleOwner owner;

    public FeedbackPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }
    @Override
    public void feedback(String feedback, String mobile, String picPath,String userName) {
        if (mView == null) return;
        RxHttpFormParam request=RxHttp.postForm(ApiInfo.ULR_MINE_FEEDBACK)
                .add("feedBack",feedback)
                .add("mobileNum",mobile)
                .add("userName",userName);
        // When StringUtils.isEmpty reports the path empty, the request goes without "uploadFile".
        // Otherwise the path is wrapped in a File as it stands, with no existence check here.
        if(!StringUtils.isEmpty(picPath)){
            request.addFile("uploadFile",new File(picPath));
        }

        request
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

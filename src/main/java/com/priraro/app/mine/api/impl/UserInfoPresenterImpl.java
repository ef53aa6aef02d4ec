/*
 * Loads the current user's profile and hands it to the attached view. getUserInfo shows a wait
 * dialog, then requests ApiInfo.ULR_USER_INFO through RxHttp and parses the response as UserInfo.
 * The result is handled on the main thread and the request ends with the owner's lifecycle. On
 * either path the dialog is hidden first, then the view gets the UserInfo or an ErrorMsg.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.UserInfoContract;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.user.bean.UserInfo;

import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class UserInfoPresenterImpl extends BasePresenterImpl<UserInfoContract.View> implements UserInfoContract.Presenter {

    /**
     * Lifecycle that the request is bound to through RxLife; it is read when getUserInfo
     * subscribes, not at construction.
     */
    public LifecycleOwner owner;

    public UserInfoPresenterImpl(LifecycleOwner owner){
        this.owner = owner;
    }

    @Override
    public void getUserInfo() {
        // With no view there is nothing to show a dialog on, so no request is sent at all.
        if(mView == null){
            return;
        }
        mView.showWaitDailog();
        RxHttp.create(ApiInfo.ULR_USER_INFO)
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSuccess,
                        e->{
                    if(e instanceof ParseException){
                        // The ParseException code must be a decimal integer string, because it is
                        // parsed to int here and turned back into a string in showError.
                        showError( Integer.parseInt( ((ParseException)e).getErrorCode()), e.getMessage());
                    }else{
                        // Every other failure, such as a network error, is reported with the fixed
                        // code 10001 and the throwable's message.
                        showError( 10001, e.getMessage());
                    }
            });
    }

    /**
     * Checks mView again because it can be cleared while the request is in flight; a null view
     * means the result is dropped.
     */
    private void onSuccess(UserInfo userInfo){
        if(mView != null){
            mView.hideWaitDailog();
            mView.showUserInfo(userInfo);
        }
    }

    private void showError( int code, String msg){
        if(mView != null){
            mView.hideWaitDailog();
            ErrorMsg errorMsg = new ErrorMsg();
            // ErrorMsg holds the code as text, so 10001 is stored as "10001".
            errorMsg.setErrorCode(""+code);
            errorMsg.setErrorMessage(msg);
            mView.showError(errorMsg);
        }
    }
}

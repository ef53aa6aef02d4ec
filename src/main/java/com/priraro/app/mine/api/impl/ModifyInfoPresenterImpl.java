/*
 * Updates the user's profile (position, user name, nickname and avatar) with a form POST and
 * reports the server's string reply or an error to the view. modifyUserInfo is the entry point and
 * shows the wait dialog. doWithoutFile then sends the avatar as a plain form value, and onSucess
 * or showError closes the dialog again on the main thread. RxLife binds the request to the owner's
 * lifecycle.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.ModifyUserInfoContract;
import com.priraro.app.user.api.ApiInfo;

import java.io.File;

import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class ModifyInfoPresenterImpl extends BasePresenterImpl<ModifyUserInfoContract.View> implements ModifyUserInfoContract.Presenter {

    public LifecycleOwner owner;
    public ModifyInfoPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Deprecated
    private void doWithFile(String position,String userName,String userNick,File avatarImgPath) {

        RxHttp.postForm(ApiInfo.ULR_MODIFY_USER_INFO)
                .add("position",position)
                .add("userName",userName)
                .add("userNick",userNick)
                .addFile("avatarImgUrl",avatarImgPath)
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess, e -> showError(10001, e.getMessage()));
    }
    /**
     * The avatar travels as a text field under "avatarImgUrl", so the string is sent as it stands
     * and no file is read from it.
     */
    private void doWithoutFile(String position,String userName,String userNick,String avatarImgPath) {

        RxHttp.postForm(ApiInfo.ULR_MODIFY_USER_INFO)
                .add("position",position)
                .add("userName",userName)
                .add("userNick",userNick)
                .add("avatarImgUrl",avatarImgPath)
                .asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess,e -> showError(10001,e.getMessage()) );
    }
    private void onSucess(String result) {
        if (mView != null){
            mView.hideWaitDailog();
            mView.showResult(result);
        }
    }
    private void showError(int code,String errorMsg) {
        if (mView != null){
            mView.hideWaitDailog();
            ErrorMsg errorMsgObj = new ErrorMsg();
            errorMsgObj.setErrorCode(code+"");
            errorMsgObj.setErrorMessage(errorMsg);
            mView.showError(errorMsgObj);
        }
    }

    @Override
    public void modifyUserInfo(String position,String userName,String userNick,String avatarImgPath) {
        if (mView == null) return;
        // Among these presenters, only this one shows the wait dialog, and it does so only when a
        // view is attached. The callbacks close it again.
        mView.showWaitDailog();
        doWithoutFile(position,userName,userNick,avatarImgPath);
    }

}

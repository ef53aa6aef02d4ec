/*
 * Presenter that requests the instant-messaging token from api/user/getIMToken and hands it to the
 * attached view. getImToken shows the wait dialog and starts the request. The result then arrives
 * through onSucess or showError, and each of them hides the wait dialog.
 */
package com.priraro.app.im.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.im.api.IMTokenContract;

import androidx.lifecycle.LifecycleOwner;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;

public class IMTokenPresenterImpl extends BasePresenterImpl<IMTokenContract.View> implements IMTokenContract.Presenter {


    /**
     * RxLife.asOnMain uses this owner to deliver results on the main thread and to dispose the
     * request when the owner's lifecycle ends.
     */
    public LifecycleOwner owner;

    public IMTokenPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    private void onSucess(String imToken) {
        // The view may have been detached while the request was in flight, so it is checked again
        // here.
        if( mView != null ) {
            mView.hideWaitDailog();
            mView.showImToken(imToken);
        }
    }

    private void showError(int code, String message) {
        if( mView != null ) {
            mView.hideWaitDailog();
            ErrorMsg msg = new ErrorMsg();
            // The numeric code is turned into a string, so 10001 becomes "10001".
            msg.setErrorCode(code + "");
            msg.setErrorMessage(message);
            mView.showError(msg);
        }
    }

    @Override
    public void getImToken() {
        // No request is made unless a view is already attached.
        if( mView == null ) return;
        mView.showWaitDailog();

        String url = "api/user/getIMToken";

        RxHttp.create(url)
                .asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess, t -> showError(10001, t.getMessage()));
    }
}

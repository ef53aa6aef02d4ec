/*
 * Fetches the home page data for the view. getHomeIndex shows a wait dialog and sends a GET
 * request whose response is parsed as HomeIndexDTO. The result goes to onSucess, and any failure
 * goes to showError; both hide the dialog before passing data or an error to the view. The request
 * is bound to the owner's lifecycle, and results arrive on the main thread.
 */
package com.priraro.app.home.api.impl;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.home.api.HomeIndexContract;
import com.priraro.app.home.api.dto.HomeIndexDTO;

import androidx.lifecycle.LifecycleOwner;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;

public class HomeIndexPresenterImpl extends BasePresenterImpl<HomeIndexContract.View> implements HomeIndexContract.Presenter {

    /**
     * Lifecycle that RxLife ties each request to, so results are delivered on the main thread
     * while it is alive.
     */
    public LifecycleOwner owner;

    public HomeIndexPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    private void onSucess(HomeIndexDTO homeIndexDTO){
        // The view may have detached while the request ran; in that case the result is dropped.
        if (this.mView != null) {
            this.mView.hideWaitDailog();
            this.mView.showHomeIndex(homeIndexDTO);
        }
    }
    private void showError(int errorCode, String errorMsg) {
        if (this.mView != null) {
            this.mView.hideWaitDailog();
            ErrorMsg error = new ErrorMsg();
            // Every request failure reports the fixed code 10001 as the string "10001", together
            // with the throwable's message.
            error.setErrorCode(errorCode+"");
            error.setErrorMessage(errorMsg);
            this.mView.showError(error);
        }
    }

    @Override
    public void getHomeIndex() {
        // Without a view there is nothing to update, so the request is not sent at all.
        if (this.mView == null) return;
        this.mView.showWaitDailog();
        RxHttp
                .get("api/index/getHomePage")
                .asResponse(HomeIndexDTO.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess, e -> showError(10001, e.getMessage()));
    }

}

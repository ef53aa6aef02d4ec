/*
 * Presenter that asks api/order/quickConsult for the chat target of an order and passes the parsed
 * ImUser to the attached view. The wait dialog shown before the request is hidden on success, and
 * failures go to the inherited showError.
 */
package com.priraro.app.im.api.impl;

import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.im.api.QuickConsultContract;
import com.priraro.app.im.api.pojo.ImUser;

import androidx.lifecycle.LifecycleOwner;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;

public class QuickConsultPresenterImpl extends LifecyclePresenterImpl<QuickConsultContract.View> implements QuickConsultContract.Presenter {

    public QuickConsultPresenterImpl(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getTargetUser(String orderId) {
        // attachView must run before this call, or nothing is requested.
        if( mView == null ) return;
        mView.showWaitDailog();

        String url = "api/order/quickConsult";

        RxHttp wa = RxHttp.create(url);
        // The order id is sent as the "orderId" request parameter.
        wa.add("orderId", orderId);
        wa.asResponse(ImUser.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(imUser -> {
                    // Rechecked because the view can be detached before the response arrives.
                    if( mView != null ) {
                        mView.hideWaitDailog();
                        mView.showTargetUser(imUser);
                    }
                }, this::showError);
    }
}

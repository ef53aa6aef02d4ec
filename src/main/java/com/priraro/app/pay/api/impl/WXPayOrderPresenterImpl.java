/*
 * Sends a payment request for an order and reports the outcome to the attached view. payOrder
 * shows the wait dialog, rejects an empty order id or payment type with code 404, and otherwise
 * posts a form to the URL built from ULR_ORDER_WX_PAY and both values. The response is delivered
 * on the main thread and tied to the owner's lifecycle. Both outcomes hide the wait dialog first.
 */
package com.priraro.app.pay.api.impl;

import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.pay.api.WXPayOrderContract;
import com.priraro.app.pay.bean.WXPayOrder;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.utils.StringTools;

import androidx.lifecycle.LifecycleOwner;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;

public class WXPayOrderPresenterImpl extends BasePresenterImpl<WXPayOrderContract.View> implements WXPayOrderContract.Presenter {
    public LifecycleOwner owner;

    /**
     * The owner's lifecycle bounds the request through RxLife.
     */
    public WXPayOrderPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * The view can be detached before the response arrives, and in that case the result is
     * dropped.
     */
    private void onSucess(WXPayOrder response){
        if (mView != null){
            mView.hideWaitDailog();
            mView.showResult(response);
        }
    }

    private void showError(int status,String msg){
        if (mView != null){
            mView.hideWaitDailog();
            ErrorMsg errorMsg = new ErrorMsg();
            // The numeric status is turned into a string error code.
            errorMsg.setErrorCode(status + "");
            errorMsg.setErrorMessage(msg);
            mView.showError(errorMsg);
        }
    }

    @Override
    public void payOrder(String orderId,String paymentType) {
        // With no view attached, nothing happens: no dialog is shown and no request is sent.
        if (mView == null){
            return;
        }

        // The dialog is shown before validation so that the error path has a dialog to hide.
        mView.showWaitDailog();

        if (StringTools.isEmpty(orderId)){
            showError(404, "缺少订单id");
            return;
        }else if (StringTools.isEmpty(paymentType)){
            showError(404, "支付类型");
            return;
        }

        // Network or parse failures are reported with code 10001 and the throwable's message.
        RxHttp.postForm(UrlTools.getRealUrl(ApiInfo.ULR_ORDER_WX_PAY, orderId, paymentType))
                .asResponse(WXPayOrder.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(response -> onSucess(response)
                        ,error -> showError(10001, error.getMessage()));
    }
}

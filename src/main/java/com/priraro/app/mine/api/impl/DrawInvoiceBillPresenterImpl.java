/*
 * Asks the server to issue an invoice for a set of orders whose ids arrive as one string, and
 * reports the server's string reply or an error to the view. Empty input is rejected locally
 * before any request. Results come back on the main thread through RxLife, bound to the owner's
 * lifecycle.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.DrawInvoiceBillContract;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.utils.StringTools;

import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class DrawInvoiceBillPresenterImpl extends BasePresenterImpl<DrawInvoiceBillContract.View> implements DrawInvoiceBillContract.Presenter {

    public LifecycleOwner owner;

    public DrawInvoiceBillPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void drawInvoiceBill(String ids) {
        if (mView == null) return;

        // An empty id string ends here with code 404 and a fixed prompt, so the server is never
        // called.
        if (StringTools.isEmpty(ids)) {
            showError(404,"请选择订单");
            return;
        }

        RxHttp.postForm(ApiInfo.ULR_DRAW_INVOICE_BILL)
                .add("invoiceOrderIds",ids)
                .asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess,e -> showError(10001,e.getMessage()));
    }

    private void onSucess(String result) {
        if (mView != null){
            mView.hideWaitDailog();
            mView.showResult(result);
        }
    }

    private void showError(int code,String errorMsg) {
        if (mView != null) {
            mView.hideWaitDailog();
            ErrorMsg errorMsgObj = new ErrorMsg();
            // The int code becomes its decimal text, so 404 gives "404" and a network failure
            // gives "10001".
            errorMsgObj.setErrorCode(code+"");
            errorMsgObj.setErrorMessage(errorMsg);
            mView.showError(errorMsgObj);
        }
    }
}

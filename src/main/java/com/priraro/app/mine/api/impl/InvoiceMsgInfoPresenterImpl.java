/*
 * Fetches one page of invoice information with a GET and hands the parsed InvoiceDTO to the view,
 * or an ErrorMsg on failure. RxLife binds the request to the owner's lifecycle and delivers both
 * callbacks on the main thread, where each hides the wait dialog first.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.InvoiceMsgInfoContract;
import com.priraro.app.mine.bean.InvoiceDTO;
import com.priraro.app.user.api.ApiInfo;

import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class InvoiceMsgInfoPresenterImpl extends BasePresenterImpl<InvoiceMsgInfoContract.View> implements InvoiceMsgInfoContract.Presenter {

    public LifecycleOwner owner;

    public InvoiceMsgInfoPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void getInvoiceMsgInfo(int pageIndex, int pageSize) {
        if (mView == null) return;

        // The page numbers go out as query text, so pageIndex 2 and pageSize 20 become "2" and
        // "20". No range check happens here, so zero or negative values reach the server
        // unchanged.
        RxHttp.get(ApiInfo.ULR_INVOICE_MSG)
                .add("pageIndex",String.valueOf(pageIndex))
                .add("pageSize",String.valueOf(pageSize))
                .asResponse(InvoiceDTO.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess,e -> showError(10001,e.getMessage()));
    }

    private void onSucess(InvoiceDTO result) {
        if (mView != null){
            mView.hideWaitDailog();
            mView.showInvoiceInfo(result);
        }
    }

    private void showError(int code,String errorMsg) {
        if (mView != null) {
            mView.hideWaitDailog();
            ErrorMsg errorMsgObj = new ErrorMsg();
            errorMsgObj.setErrorCode(code +"");
            errorMsgObj.setErrorMessage(errorMsg);
            mView.showError(errorMsgObj);
        }
    }
}

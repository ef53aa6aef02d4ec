/*
 * Fetches the invoice title data as one InvoiceRise object with a parameterless GET and shows it
 * in the view, or shows an ErrorMsg on failure. RxLife binds the call to the owner's lifecycle and
 * delivers callbacks on the main thread. Both callbacks hide the wait dialog before updating the
 * view.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.InvoiceRiseInfoContract;
import com.priraro.app.mine.bean.InvoiceRise;
import com.priraro.app.user.api.ApiInfo;

import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class InvoiceRiseInfoPresenterImpl extends BasePresenterImpl<InvoiceRiseInfoContract.View> implements InvoiceRiseInfoContract.Presenter {

    public LifecycleOwner owner;

    public InvoiceRiseInfoPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void getInvoiceRiseInfo() {
        if (mView == null) return;

        RxHttp.get(ApiInfo.ULR_INVOICE_RISE)
                .asResponse(InvoiceRise.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess,e -> showError(10001,e.getMessage()));
    }

    private void onSucess(InvoiceRise result) {
        if (mView != null){
            mView.hideWaitDailog();
            mView.showInvoiceRise(result);
        }
    }

    private void showError(int code, String errorMsg) {
        if (mView != null){
            mView.hideWaitDailog();
            ErrorMsg errorMsgObj = new ErrorMsg();
            // Every failure path reaches here with code 10001, turned into the text "10001", and
            // with the throwable's message, which may be null.
            errorMsgObj.setErrorCode(code +"");
            errorMsgObj.setErrorMessage(errorMsg);
            mView.showError(errorMsgObj);
        }
    }
}

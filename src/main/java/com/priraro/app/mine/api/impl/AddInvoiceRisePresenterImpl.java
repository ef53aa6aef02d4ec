/*
 * Sends a company invoice title to the server as one form POST and reports the outcome to the
 * attached view; the fields include address, bank, tax and contact details. addInvoiceRise builds
 * the request. RxLife ties it to the owner's lifecycle and delivers callbacks on the main thread.
 * onSucess then passes the server's string reply on, or showError wraps the failure in an
 * ErrorMsg, and both hide the wait dialog first.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.AddInvoiceRiseContract;
import com.priraro.app.user.api.ApiInfo;

import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class AddInvoiceRisePresenterImpl extends BasePresenterImpl<AddInvoiceRiseContract.View> implements AddInvoiceRiseContract.Presenter {

    /**
     * This is the lifecycle the request is bound to. It is read only at subscribe time, so
     * replacing it affects later calls only.
     */
    public LifecycleOwner owner;

    public AddInvoiceRisePresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addInvoiceRise(String addressCity, String addressProvince, String addressRegion, String bankAccount, String bankName, String companyName, String detailAddress, String emailAddress, String mobileNum, String taxNumber) {
        // Returns before building the request when no view is attached, so no call goes out whose
        // result could not be reported.
        if (mView == null) return;

        // Fields go out unchecked, in this order.
        RxHttp.postForm(ApiInfo.ULR_ADD_INVOICE_RISE)
                .add("addressCity", addressCity)
                .add("addressProvince", addressProvince)
                .add("addressRegion", addressRegion)
                .add("bankAccount", bankAccount)
                .add("bankName", bankName)
                .add("companyName", companyName)
                .add("detailAddress", detailAddress)
                .add("emailAddress", emailAddress)
                .add("mobileNum", mobileNum)
                .add("taxNumber", taxNumber)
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
        if (mView != null) {
            mView.hideWaitDailog();
            ErrorMsg err = new ErrorMsg();
            // Every failure arrives with code 10001, which becomes the text "10001" here.
            err.setErrorCode(code+"");
            err.setErrorMessage(errorMessage);
            mView.showError(err);
        }
    }
}

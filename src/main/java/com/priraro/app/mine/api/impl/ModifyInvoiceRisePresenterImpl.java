/*
 * Saves edits to an invoice title by posting its ten fields as one form, and reports the server's
 * string reply or an error to the view. The request matches the add presenter field for field but
 * targets the modify endpoint. RxLife binds it to the owner's lifecycle and delivers callbacks on
 * the main thread, where each first hides the wait dialog.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.ModifyInvoiceRiseContract;
import com.priraro.app.user.api.ApiInfo;

import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class ModifyInvoiceRisePresenterImpl extends BasePresenterImpl<ModifyInvoiceRiseContract.View> implements ModifyInvoiceRiseContract.Presenter {

    /**
     * Read only when subscribing, so a replacement takes effect on the next modifyInvoiceRise
     * call.
     */
    public LifecycleOwner owner;
    public ModifyInvoiceRisePresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void modifyInvoiceRise(String addressCity, String addressProvince, String addressRegion, String bankAccount, String bankName, String companyName, String detailAddress, String emailAddress, String mobileNum, String taxNumber) {
       // With no view attached the call returns before any request is sent, so nothing is saved.
       if (mView == null) return;

       // All ten arguments are Strings, so swapping two compiles silently and sends them under the
       // wrong keys.
       RxHttp.postForm(ApiInfo.ULR_MODIFY_INVOICE_RISE)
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
        if (mView != null){
            mView.hideWaitDailog();
            mView.showResult(result);
        }
    }

    /**
     * Every failure maps to code 10001, as the text "10001", plus the throwable's message, which
     * may be null.
     */
    private void showError(int code,String errorMsg) {
        if (mView != null) {
            mView.hideWaitDailog();
            ErrorMsg errorMsgObj = new ErrorMsg();
            errorMsgObj.setErrorCode(code+"");
            errorMsgObj.setErrorMessage(errorMsg);
            mView.showError(errorMsgObj);
        }
    }
}

/*
 * Loads the whole invoice record list in one unpaged GET and gives it to the view as a List of
 * InvoiceRecord, or gives an ErrorMsg on failure. RxLife ties the request to the owner's lifecycle
 * and runs both callbacks on the main thread. Each callback re-checks the view, because it can
 * detach while the request is in flight.
 */
package com.priraro.app.mine.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.mine.api.InvoiceRecordListContract;
import com.priraro.app.mine.bean.InvoiceRecord;
import com.priraro.app.user.api.ApiInfo;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class InvoiceRecordListPresenterImpl extends BasePresenterImpl<InvoiceRecordListContract.View> implements InvoiceRecordListContract.Presenter {

    public LifecycleOwner owner;

    public InvoiceRecordListPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void getInvoiceRecordList() {
        if (mView == null) return;

        RxHttp.get(ApiInfo.ULR_INVOICE_RECORD)
                .asList(InvoiceRecord.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::onSucess,e -> showError(10001,e.getMessage()) );
    }

    private void onSucess(List<InvoiceRecord> result) {
        if (mView != null){
            mView.hideWaitDailog();
            mView.showInvoiceRecord(result);
        }
    }

    private void showError(int code,String errorMsg) {
        if (mView != null){
            mView.hideWaitDailog();
            ErrorMsg errorMsgObj = new ErrorMsg();
            errorMsgObj.setErrorCode(code +"");
            errorMsgObj.setErrorMessage(errorMsg);
            mView.showError(errorMsgObj);
        }
    }

}

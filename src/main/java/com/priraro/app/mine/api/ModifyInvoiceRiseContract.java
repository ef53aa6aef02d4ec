package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;

/**
 * Editing the invoice header: the same ten fields as AddInvoiceRiseContract, sent to the modify
 * endpoint; the view receives the server's reply as a string.
 */
public interface ModifyInvoiceRiseContract {
    interface View extends BaseContract.BaseView {
        /**
         * 显示修改发票抬头结果
         */
        void showResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 修改发票抬头
         */
        void modifyInvoiceRise(String addressCity, String addressProvince, String addressRegion, String bankAccount,
                               String bankName, String companyName, String detailAddress, String emailAddress,
                               String mobileNum, String taxNumber);
    }
}

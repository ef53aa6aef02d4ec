package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;

/**
 * Adding an invoice header: the presenter posts the ten fields as a form, and the view receives
 * the server's reply as a string.
 */
public interface AddInvoiceRiseContract {
    interface View extends BaseContract.BaseView {
        /**
         * 显示新增发票抬头结果
         */
        void showResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 新增发票抬头
         */
        void addInvoiceRise(String addressCity, String addressProvince, String addressRegion, String bankAccount,
                            String bankName, String companyName, String detailAddress, String emailAddress,
                            String mobileNum, String taxNumber);
    }
}

package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;

/**
 * Invoice request: the presenter sends the order ids, and the view receives a string result.
 */
public interface DrawInvoiceBillContract {
    interface View extends BaseContract.BaseView {
        /**
         * 申请开票记录
         */
        void showResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 申请开票
         */
        void drawInvoiceBill(String ids);
    }
}

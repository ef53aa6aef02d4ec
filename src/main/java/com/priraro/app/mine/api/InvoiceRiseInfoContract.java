/*
 * The presenter requests InvoiceRise data with no arguments, and the view is handed the single
 * InvoiceRise object that comes back.
 */
package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.mine.bean.InvoiceRise;

public interface InvoiceRiseInfoContract {
    interface View extends BaseContract.BaseView {
        void showInvoiceRise(InvoiceRise invoiceRise);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getInvoiceRiseInfo();
    }
}

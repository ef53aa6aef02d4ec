/*
 * Paged invoice information request: the presenter takes a page number and a page size, and the
 * view receives the resulting InvoiceDTO.
 */
package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.mine.bean.InvoiceDTO;

public interface InvoiceMsgInfoContract {

    interface View extends BaseContract.BaseView {
        void showInvoiceInfo(InvoiceDTO invoiceDTO);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getInvoiceMsgInfo(int pageNumber, int pageSize);
    }

}

/*
 * Invoice record listing: the presenter fetches the whole list with no paging arguments, and the
 * view receives it as a List of InvoiceRecord.
 */
package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.mine.bean.InvoiceRecord;

import java.util.List;

public interface InvoiceRecordListContract {

    interface View extends BaseContract.BaseView {
        void showInvoiceRecord(List<InvoiceRecord> invoiceRecordList);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getInvoiceRecordList();
    }
}

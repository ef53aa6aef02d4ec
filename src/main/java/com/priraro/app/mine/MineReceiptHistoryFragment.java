/*
 * Shows the invoice record history as a refreshable list. A refresh asks the presenter for the
 * whole record list. The presenter answers through showInvoiceRecord, which wraps each
 * InvoiceRecord in a ReceiptHistoryItem. onSuccess then wraps each item in a
 * MineReceiptHistoryShelves tree node and passes the nodes to addAdaterData. The presenter is
 * created and attached in initView and detached in onDestroy. pageParam is never read, and loading
 * more pages does nothing.
 */
package com.priraro.app.mine;

import android.view.View;

import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.common.BaseRecyclerViewFragment;
import com.priraro.app.mine.api.InvoiceRecordListContract;
import com.priraro.app.mine.api.impl.InvoiceRecordListPresenterImpl;
import com.priraro.app.mine.bean.InvoiceRecord;
import com.priraro.app.mine.pojo.ReceiptHistoryItem;
import com.priraro.app.mine.vo.MineReceiptHistoryShelves;

import java.util.ArrayList;
import java.util.List;

public class MineReceiptHistoryFragment extends BaseRecyclerViewFragment implements InvoiceRecordListContract.View{

    public InvoiceRecordListContract.Presenter mPresenter;

    @Override
    public void requestRefreshData(PageParam pageParam) {
        // mPresenter is null until initView runs, so a refresh requested before then is dropped
        // instead of throwing.
        if (mPresenter!=null){
            mPresenter.getInvoiceRecordList();
        }
    }

    /**
     * Does nothing because getInvoiceRecordList takes no page arguments and returns the whole list
     * in one refresh.
     */
    @Override
    public void requestMoreData(PageParam pageParam) {

    }

    /**
     * Wraps each item in its own MineReceiptHistoryShelves node, keeping the input order, and
     * hands the nodes to addAdaterData.
     */
    private void onSuccess(List<ReceiptHistoryItem> historyItems) {
        List<TreeItem> listTmp = new ArrayList<>();
        for (ReceiptHistoryItem itemData : historyItems) {
            TreeItem<ReceiptHistoryItem> contentNode = new MineReceiptHistoryShelves();
            contentNode.setData(itemData);
            listTmp.add(contentNode);
        }
        this.addAdaterData(listTmp);
    }

    @Override
    public void initView(View view){
        super.initView(view);
        // The presenter gets this view both through its constructor and through attachView.
        mPresenter = new InvoiceRecordListPresenterImpl(this);
        mPresenter.attachView(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showInvoiceRecord(List<InvoiceRecord> invoiceRecordList) {
        List<ReceiptHistoryItem> listTmp = new ArrayList<>();
        // Input order is kept: n records become n items, and then n tree nodes, in the same order.
        for (InvoiceRecord item:invoiceRecordList) {
            ReceiptHistoryItem historyItem = new ReceiptHistoryItem();
            historyItem.setRecord(item);
            listTmp.add(historyItem);
        }
        onSuccess(listTmp);
    }

}

/*
 * One invoice history row, built from the InvoiceRecord held by a ReceiptHistoryItem.
 */
package com.priraro.app.mine.vo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.mine.pojo.ReceiptHistoryItem;

public class MineReceiptHistoryShelves extends TreeItem<ReceiptHistoryItem> {
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder) {
        // The total amount goes in with a ￥ prefix. getRecord must not be null here, since a
        // ReceiptHistoryItem from the two-argument constructor has no record until setRecord is
        // called.
        baseViewHolder.setText(R.id.tv_price, "￥" + data.getRecord().getInvoiceTotalAmount());
        // Puts invoiceContent into the view named tv_time.
        baseViewHolder.setText(R.id.tv_time, data.getRecord().getInvoiceContent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine_receipt_history;
    }
}

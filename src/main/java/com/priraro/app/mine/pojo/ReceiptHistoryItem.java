/*
 * Wraps one InvoiceRecord for the receipt history list, where MineReceiptHistoryShelves reads its
 * amount and content.
 */
package com.priraro.app.mine.pojo;

import com.priraro.app.base.tile.TileItem;
import com.priraro.app.mine.bean.InvoiceRecord;

public class ReceiptHistoryItem extends TileItem {
    public InvoiceRecord record;

    public ReceiptHistoryItem() {
    }

    public InvoiceRecord getRecord() {
        return record;
    }

    public void setRecord(InvoiceRecord record) {
        this.record = record;
    }

    /**
     * Sets only the TileItem values; record stays null until setRecord is called, and it must be
     * set before the row binds.
     */
    public ReceiptHistoryItem(String msg, String title) {
        super(0, title, msg);
    }
}

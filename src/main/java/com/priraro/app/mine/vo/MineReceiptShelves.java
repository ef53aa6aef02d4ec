/*
 * A selectable receipt-order row. Binding shows the price with a ￥ prefix, the order name, and a
 * selected or unselected icon taken from ReceiptItem.select. Tapping the icon flips that flag on
 * the data, swaps the icon at once without asking the adapter to rebind, then tells
 * mSelectLitener. When ReceiptItem.transform builds the row, that listener is the ReceiptItem
 * itself, which passes the call on again.
 */
package com.priraro.app.mine.vo;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.mine.pojo.ReceiptItem;

public class MineReceiptShelves extends TreeItem<ReceiptItem> {

    /**
     * Null means taps only toggle the selection and the icon.
     */
    public onSelectLitener mSelectLitener;

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder) {
        viewHolder.setText(R.id.tv_price, "￥" + data.getPaymentAmount());
        viewHolder.setText(R.id.tv_title, data.getOrderName());
        // Both branches set an image, because a reused view holder may still show the previous
        // row's icon.
        if (data.isSelect()) {
            viewHolder.<ImageView>getView(R.id.iv_select).setImageResource(R.drawable.ic_receipt_order_selected);
        } else {
            viewHolder.<ImageView>getView(R.id.iv_select).setImageResource(R.drawable.ic_receipt_order_unselect);
        }
        // The click listener is set again on each bind, replacing the previous one, so it always
        // acts on the current data and holder.
        viewHolder.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first, so the icon chosen below and the item sent to the
                // listener both reflect the new state; for example, false becomes true, the
                // selected icon shows, and onSelect gets an item with select true.
                data.setSelect(!data.isSelect());
                if (data.isSelect()) {
                    viewHolder.<ImageView>getView(R.id.iv_select).setImageResource(R.drawable.ic_receipt_order_selected);
                } else {
                    viewHolder.<ImageView>getView(R.id.iv_select).setImageResource(R.drawable.ic_receipt_order_unselect);
                }
                if (mSelectLitener != null) {
                    mSelectLitener.onSelect(data);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine_receipt;
    }
    /**
     * Replaces any earlier listener; the listener is read at tap time, not at bind time.
     */
    public void setSelectLitener(onSelectLitener selectLitener) {
        mSelectLitener = selectLitener;
    }

    /**
     * Receives the item whose icon was tapped, after its select flag has been flipped.
     */
    public interface onSelectLitener {
        void onSelect(ReceiptItem item);
    }
}

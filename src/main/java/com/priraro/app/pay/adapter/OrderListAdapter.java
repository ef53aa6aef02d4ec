/*
 * Binds each PayOrderItem to the item_pay_order row, filling in its title, order number and price.
 * It picks the tv_download button's visibility and label from the order type and from whether a
 * file downloaded earlier still exists. Clicks on that button are registered, so the fragment's
 * child-click listener receives them.
 */
package com.priraro.app.pay.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.pay.pojo.PayOrderItem;
import com.priraro.app.utils.StringUtils;

import java.io.File;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<PayOrderItem, BaseViewHolder> {

    /**
     * Starts with null data, to be filled later through setNewData or addData.
     */
    public OrderListAdapter() { this(null); }

    public OrderListAdapter(List<PayOrderItem> data) {
        super(R.layout.item_pay_order,data);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, PayOrderItem payOrderItem) {
        viewHolder.setText(R.id.tv_order_title, payOrderItem.getVipServiceName());
        viewHolder.setText(R.id.tv_order_num, String.valueOf(payOrderItem.getOrderNo()));
        viewHolder.setText(R.id.tv_price, String.valueOf(payOrderItem.getVipServicePrice()));

        //设置展示按钮
        viewHolder.addOnClickListener(R.id.tv_download);
        // The click listener is registered for every row, even when the button ends up hidden.
        // Type 3 shows the ask label, type 1 shows open or download, and any other type hides the
        // button.
        if (payOrderItem.getOrderType() == 3){
            viewHolder.getView(R.id.tv_download).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_download,R.string.str_pay_ask);
        }else if (payOrderItem.getOrderType() == 1){
            //文档类型需要显示操作按钮
            viewHolder.getView(R.id.tv_download).setVisibility(View.VISIBLE);
            // This is the same lookup the fragment does on a tap, so the label matches what the
            // tap will do.
            String fileName = LvdaAplication.getFileKeyVaule(payOrderItem.getContractDownloadUrl());
            if (!StringUtils.isEmpty(fileName) && new File(fileName).exists()){
                viewHolder.setText(R.id.tv_download,R.string.str_pay_file_open);
            }else {
                // Binding has a side effect: every rebind of a row whose file is missing clears
                // the stored mapping for its URL.
                LvdaAplication.removeFileKeyVaule(payOrderItem.getContractDownloadUrl());
                viewHolder.setText(R.id.tv_download,R.string.str_pay_download);
            }
        }else {
            viewHolder.getView(R.id.tv_download).setVisibility(View.GONE);
        }
    }
}

/*
 * Binds each ServiceItem to one item_customized_service row through BRVAH's BaseQuickAdapter. The
 * no-argument constructor passes null data, which the base adapter treats as an empty list.
 */
package com.priraro.app.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.moments.api.pojo.ServiceItem;

import java.util.List;

public class CustomizedServiceItemAdapter extends BaseQuickAdapter<ServiceItem, BaseViewHolder> {
    public CustomizedServiceItemAdapter() {
        super(R.layout.item_customized_service, null);
    }

    public CustomizedServiceItemAdapter(List<ServiceItem> data) {
        super(R.layout.item_customized_service, data);
    }

    /**
     * Writes getItem() into tvName and getLimit() into tvValue.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, ServiceItem item) {
        baseViewHolder.setText(R.id.tvName,item.getItem());
        baseViewHolder.setText(R.id.tvValue,item.getLimit());
    }
}

/*
 * Shows one VIP service as a grid tile. It binds the label and frequency text and shows the icon
 * from iconUrl through the app's network loader. When the URL is null or empty, it uses the item's
 * local image resource instead.
 */
package com.priraro.app.worktop.vo;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.worktop.api.pojo.VipServiceItem;

/**
 * 工作台VIP服务服务项。
 */
public class VipServiceItemShelves extends TreeItem<VipServiceItem> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        holder.setText(R.id.tvName, data.getLabelName());
        holder.setText(R.id.tvFreq, data.getFreq());
        String url = data.getIconUrl();
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the local resource.
        if (TextUtils.isEmpty(url)) {
            holder.setImageResource(R.id.ivPic, data.getImageResId());
        } else {
            LoaderManager.getLoader().loadNet(holder.getView(R.id.ivPic), url, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_vip_service;
    }
}

/*
 * Cell for one product tile: it binds the tile's name and image, and on tap picks a destination by
 * product type. Types 1 and 2 get a url built from the product class id. Other types jump to their
 * own url, or post a ProductDetailEvent when that url is empty.
 */
package com.priraro.app.home.vo;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.home.pojo.ProductDetailEvent;
import com.priraro.app.utils.StringTools;
import com.priraro.app.wares.ProductTile;

import io.rong.eventbus.EventBus;

public class HomeTileShelves extends TreeItem<ProductTile> {
    @Override
    public int getLayoutId() {
        return R.layout.view_btn_min_layout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        holder.setText(R.id.tvName, data.getName());
        String url = data.getImageUrl();
        // With no network url, a bundled image resource is shown instead.
        if (TextUtils.isEmpty(url)) {
            holder.setImageResource(R.id.ivPic, data.getImageResId());
        } else {
            LoaderManager.getLoader().loadNet(holder.getView(R.id.ivPic), url, null);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        if (data.getType()==1){
            // This overwrites the tile's url, so for types 1 and 2 the built link always wins over
            // any url from the server.
            data.setUrl(LeSchemUrls.getContractDraftUrl(String.valueOf(data.getProductClassId())));
            TileHelper.doJump(holder.itemView.getContext(), data);
        }else if (data.getType()==2){
            data.setUrl(LeSchemUrls.getContractDocTemplateUrl(String.valueOf(data.getProductClassId())));
            TileHelper.doJump(holder.itemView.getContext(), data);
        }else if (StringTools.isEmpty(data.getUrl())) {
            // Without a url there is no jump; whatever subscribes to the event decides what to do
            // with the product.
            EventBus.getDefault().post(new ProductDetailEvent(data));
        }else {
            TileHelper.doJump(holder.itemView.getContext(), data);
        }
    }
}

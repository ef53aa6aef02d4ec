/*
 * Binds one service tile inside the search grid, showing its name and a picture that loads from
 * its URL or comes from its local image resource.
 */
package com.priraro.app.search.vo;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.base.tree.TreeItem;

public class SearchServiceItemShelves extends TreeItem<TileItem> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        holder.setText(R.id.tvName, data.getName());
        String imageUrl = data.getImageUrl();
        // An empty or null URL falls back to the bundled resource id instead of a network load.
        if (TextUtils.isEmpty(imageUrl)) {
            holder.setImageResource(R.id.ivPic, data.getImageResId());
        } else {
            LoaderManager.getLoader().loadNet(holder.getView(R.id.ivPic), imageUrl, null);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_btn_min_layout;
    }
}

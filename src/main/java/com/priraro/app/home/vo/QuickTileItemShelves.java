/*
 * Cell for one quick-access tile. It is sized to a quarter of the usable screen width, shows the
 * tile's name and image, and jumps to the tile when tapped.
 */
package com.priraro.app.home.vo;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.base.tree.TreeItem;

import unnamed.DensityUtils;
import unnamed.ScreenHelper;

public class QuickTileItemShelves extends TreeItem<TileItem> {
    @Override
    public int getLayoutId() {
        return R.layout.view_tile_btn_layout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        ViewGroup.LayoutParams pl = holder.itemView.getLayoutParams();
        // Takes 64 dp of total spacing off the width and splits the rest into four, so four cells
        // fit across. For example, 1080 px at 3x density gives (1080 - 192) / 4 = 222 px.
        pl.width = (ScreenHelper.getScreenWidth()- DensityUtils.dp2px(64))/4;
        holder.setText(R.id.tv_fun_desc,data.getName());
        String url = data.getImageUrl();
        if (TextUtils.isEmpty(url)) {
            holder.setImageResource(R.id.iv_pic, data.getImageResId());
        } else {
            LoaderManager.getLoader().loadNet(holder.getView(R.id.iv_pic), url, null);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        TileHelper.doJump(holder.itemView.getContext(),data);
    }
}

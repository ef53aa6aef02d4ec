/*
 * Card for one recommended document tile: it shows the image, title and heading text, and jumps to
 * the tile when tapped.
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

public class RecommendDocItemShelves extends TreeItem<TileItem> {
    @Override
    public int getLayoutId() {
        return R.layout.item_home_doc_lawyer;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        // Type 1 tiles get a larger fixed card, 250 dp wide with a 150 dp tall image; at 2x
        // density that is 500 by 300 px. Other types keep the layout's own sizes.
        if (data.getType()==1){
            ViewGroup.LayoutParams pl = holder.itemView.getLayoutParams();
            pl.width = DensityUtils.dp2px(250);
            holder.getView(R.id.ivPic).getLayoutParams().height =  DensityUtils.dp2px(150);
        }
        String url = data.getImageUrl();
        // An empty url falls back to a bundled image resource.
        if (TextUtils.isEmpty(url)) {
            holder.setImageResource(R.id.ivPic, data.getImageResId());
        } else {
            LoaderManager.getLoader().loadNet(holder.getView(R.id.ivPic), url, null);
        }
        holder.setText(R.id.tvTitle, data.getName());
        holder.setText(R.id.tvDesc, data.getHeadingTxt());
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        TileHelper.doJump(holder.itemView.getContext(), data);

    }
}

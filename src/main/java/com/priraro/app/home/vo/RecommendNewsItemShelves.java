/*
 * Row for one moment. It shows an image with rounded corners, the title, reply, star and follow
 * counts, and selected states for the follow and star icons. A tap jumps to the moment.
 */
package com.priraro.app.home.vo;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.ILoader;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.moments.api.pojo.Moment;

public class RecommendNewsItemShelves extends TreeItem<Moment> {
    @Override
    public int getLayoutId() {
        return R.layout.item_home_news;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        String url = data.getImageUrl();
        if (TextUtils.isEmpty(url)) {
            holder.setImageResource(R.id.ivPic, data.getImageResId());
        } else {
            // Network images use the default rounded-corner options; a bundled resource is set as
            // it is.
            LoaderManager.getLoader().loadNet(holder.getView(R.id.ivPic), url, ILoader.Options.defaultRoundCornerOptions());
        }
        holder.setText(R.id.tvTitle, data.getName());

        // Counts go through String.valueOf so they are shown as text, because setText also accepts
        // an int as a resource id.
        holder.setText(R.id.tvCommentCount, String.valueOf(data.getReplyCount()));
        holder.setText(R.id.tvStarCount, String.valueOf(data.getStarCount()));
        holder.setText(R.id.tvFollowCount, String.valueOf(data.getFollowCount()));
        // The icons' selected state mirrors the flags; for example, isCollectFlag true marks the
        // follow icon as selected.
        holder.getView(R.id.ivFollow).setSelected(data.isCollectFlag());
        holder.getView(R.id.ivHitStar).setSelected(data.isHitFlag());
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        TileHelper.doJump(holder.itemView.getContext(), data);
    }
}

/*
 * Binds one news search hit to its row: the picture, the avatar, the follow state, the title, the
 * description and three counters. Each image loads from its URL when one is set, and otherwise
 * falls back to the item's local image resource.
 */
package com.priraro.app.search.vo;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.search.pojo.SearchResultItemNews;

public class SearchNewsItemShelves extends TreeItem<SearchResultItemNews> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        String imageUrl = data.getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            holder.setImageResource(R.id.ivPic, data.getImageResId());
        } else {
            LoaderManager.getLoader().loadNet(holder.getView(R.id.ivPic), imageUrl, null);
        }

        // The avatar falls back to the same image resource as the picture, not to a separate
        // avatar resource.
        if (TextUtils.isEmpty(data.getUserAvataUrl())) {
            holder.setImageResource(R.id.ivUserAvata, data.getImageResId());
        } else {
            LoaderManager.getLoader().loadNet(holder.getView(R.id.ivUserAvata), data.getUserAvataUrl(), null);
        }
        // The label and the selected state switch together, so a recycled row does not keep the
        // previous item's follow styling.
        if (data.isFollowLawyer()) {
            holder.setText(R.id.tvStarLawyer, R.string.str_followed_yes);
            holder.getView(R.id.tvStarLawyer).setSelected(true);
        } else {
            holder.setText(R.id.tvStarLawyer, R.string.str_follow_yes);
            holder.getView(R.id.tvStarLawyer).setSelected(false);
        }
        holder.setText(R.id.tvTitle, data.getName());
        holder.setText(R.id.tvDesc, data.getDesc());
        // The counts pass through String.valueOf so that setText receives text, not a number it
        // would treat as a string resource id.
        holder.setText(R.id.tvCommentCount, String.valueOf(data.getReplyCount()));
        holder.setText(R.id.tvStarCount, String.valueOf(data.getStarCount()));
        holder.setText(R.id.tvFollowCount, String.valueOf(data.getFollowCount()));
        View ivFollow = holder.getView(R.id.ivFollow);
        ivFollow.setSelected(data.isCollectFlag());
    }

    @Override
    public void onClick(BaseViewHolder holder) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_news;
    }

}

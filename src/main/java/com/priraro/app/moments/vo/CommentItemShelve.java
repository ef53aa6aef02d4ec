/*
 * Shows one CommentItem as a tree row in the item_comment layout. It writes the author nickname,
 * reply count and comment text, and loads the avatar into an image view.
 */
package com.priraro.app.moments.vo;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.moments.pojo.CommentItem;

public class CommentItemShelve extends TreeItem<CommentItem> {

    @Override
    public void onBindViewHolder(BaseViewHolder helper) {
        helper.setText(R.id.tvVipUserName,data.getCommentUserNick());
        // The int count is turned into text first, since an int passed to setText would be read as
        // a string resource id.
        helper.setText(R.id.tvStarCount,String.valueOf(data.getReplyTotalCount()));
        helper.setText(R.id.tvContent,data.getCommentContent());
        ImageView iv = helper.getView(R.id.ivUserAvata);
        LoaderManager.getLoader().loadNet(iv, data.getCommentUserHeadImg(), null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment;
    }
}

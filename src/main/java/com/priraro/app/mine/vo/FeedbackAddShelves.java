/*
 * The fixed add tile in the feedback image grid. It shows the same add drawable on every bind and
 * ignores its ImageItem data. A tap runs the base click handling, then calls the SelectCallback if
 * one is set.
 */
package com.priraro.app.mine.vo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.mine.pojo.ImageItem;

public class FeedbackAddShelves extends TreeItem<ImageItem> {
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder) {
        baseViewHolder.setImageResource(R.id.iv_picture, R.drawable.ic_feedback_add);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_feedback_add;
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder) {
        super.onClick(baseViewHolder);
        if (mSelectCallback != null) {
            mSelectCallback.onHandleSelect();
        }
    }

    /**
     * Stays null until setSelectCallback is called; while it is null, a tap does only the base
     * handling.
     */
    public SelectCallback mSelectCallback;

    public void setSelectCallback(SelectCallback callback) {
        mSelectCallback = callback;
    }

    /**
     * A single-method callback that carries no arguments; the receiver decides what to do when the
     * add tile is tapped.
     */
    public interface SelectCallback {
        void onHandleSelect();
    }
}

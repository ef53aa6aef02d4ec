/*
 * Shows the view_moments_detail_count layout as a tree row; binding writes nothing into it, so it
 * shows only what the layout itself holds.
 */
package com.priraro.app.moments.vo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.moments.pojo.StatusCount;

public class StatusCountShelve extends TreeItem<StatusCount> {
    @Override
    public void onBindViewHolder(BaseViewHolder helper) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_moments_detail_count;
    }
}

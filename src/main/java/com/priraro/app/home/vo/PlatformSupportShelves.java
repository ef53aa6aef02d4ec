/*
 * Static shelf that shows a fixed layout, binds nothing and ignores whatever data it holds.
 */
package com.priraro.app.home.vo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tree.TreeItem;

public class PlatformSupportShelves extends TreeItem<Object> {

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_support;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {

    }
}

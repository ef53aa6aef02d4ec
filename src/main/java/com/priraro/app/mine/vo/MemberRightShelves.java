/*
 * One row of a member-rights list. It puts the RightItem's msg into tv_right; a tap does only the
 * base handling.
 */
package com.priraro.app.mine.vo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.mine.pojo.RightItem;

public class MemberRightShelves extends TreeItem<RightItem> {
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder) {
        // data must be set before binding; the text is read from it on every bind.
        baseViewHolder.setText(R.id.tv_right, data.getMsg());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_right;
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder) {
        super.onClick(baseViewHolder);
    }
}

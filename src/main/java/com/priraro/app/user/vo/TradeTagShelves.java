package com.priraro.app.user.vo;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.user.pojo.TradeTagItem;

/**
 * One industry tag on the registration tag page. TradeShelvesAdapter flips the selection on a
 * tap and rebinds, so the look follows data.isSelected().
 */
public class TradeTagShelves extends TreeItem<TradeTagItem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_trade_tag;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        TextView tvName = holder.getView(R.id.tv_tag_name);
        tvName.setText(data.getTag() == null ? "" : data.getTag().getLabelName());
        tvName.setSelected(data.isSelected());
        tvName.setTextColor(tvName.getResources().getColor(data.isSelected()
                ? R.color.white : R.color.main_text_black_color));
        tvName.setBackgroundResource(data.isSelected()
                ? R.drawable.bg_blue_button : R.drawable.shape_bg_gray_line_12dp);
    }
}

package com.priraro.app.user.pojo;

import com.priraro.app.user.bean.Tag;

/**
 * A Tag with its selection state on the registration tag list. TradeShelvesAdapter keeps at most
 * one item selected.
 */
public class TradeTagItem {
    public Tag tag;

    public boolean selected;

    public TradeTagItem() {
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

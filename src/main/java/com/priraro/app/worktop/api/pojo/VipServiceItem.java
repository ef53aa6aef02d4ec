/*
 * A VIP service tile that adds a label, a frequency text and an icon URL to the TileItem base. It
 * maps itself to a VipServiceItemShelves row that keeps this object as its data. When iconUrl is
 * null or empty, that row shows the TileItem image resource instead of loading the URL.
 */
package com.priraro.app.worktop.api.pojo;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.worktop.vo.VipServiceItemShelves;

import java.io.Serializable;

/**
 * member VIP服务项目。
 */
public class VipServiceItem extends TileItem implements Serializable, Mapper<VipServiceItemShelves> {
    public String labelName;
    public String freq;
    public String iconUrl;

    public String getFreq() {
        return freq;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public VipServiceItem() {
    }

    /**
     * These constructors fill the TileItem image resource and text, which the row falls back to
     * when iconUrl stays unset.
     */
    public VipServiceItem(int imageResId, String text) {
        super(imageResId, text);
    }

    public VipServiceItem(int imageResId, String text, String bgColor) {
        super(imageResId, text, bgColor);
    }

    @Override
    public VipServiceItemShelves transform() {
        // Each call builds a new row around this same item.
        VipServiceItemShelves vipServiceItemShelves = new VipServiceItemShelves();
        vipServiceItemShelves.setData(this);
        return vipServiceItemShelves;
    }
}

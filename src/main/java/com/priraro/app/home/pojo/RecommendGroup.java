/*
 * Tile that also holds a list of child items of any type; RecommendNewsGroupShelves reads it with
 * Moment children.
 */
package com.priraro.app.home.pojo;

import com.priraro.app.base.tile.TileItem;

import java.util.List;

public class RecommendGroup<T> extends TileItem {
    public List<T> tileItems;

    public List<T> getTileItems() {
        return tileItems;
    }

    public void setTileItems(List<T> tileItems) {
        this.tileItems = tileItems;
    }
}

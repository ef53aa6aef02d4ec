/*
 * A TileItem that also carries a list of ProductTile children; the setter keeps the given list
 * reference as it is.
 */
package com.priraro.app.wares;

import com.priraro.app.base.tile.TileItem;

import java.util.List;

public class TilesDoor extends TileItem {

    /**
     * product tile list
     */
    public List<ProductTile> tileItems;

    public List<ProductTile> getTileItems() {
        return tileItems;
    }

    public void setTileItems(List<ProductTile> tileItems) {
        this.tileItems = tileItems;
    }
}

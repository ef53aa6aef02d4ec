/*
 * Tile that carries a list of product tiles. HomeTilesShelves shows this tile's own image and
 * wraps each product tile in a HomeTileShelves cell.
 */
package com.priraro.app.home.pojo;

import com.priraro.app.base.tile.TileItem;
import com.priraro.app.wares.ProductTile;

import java.util.List;

public class TopTilesShelvesItem extends TileItem {
    public List<ProductTile> tileItems;

    public List<ProductTile> getTileItems() {
        return tileItems;
    }

    public void setTileItems(List<ProductTile> tileItems) {
        this.tileItems = tileItems;
    }
}

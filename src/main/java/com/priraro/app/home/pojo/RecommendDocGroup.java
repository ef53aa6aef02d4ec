package com.priraro.app.home.pojo;

import com.priraro.app.base.tile.TileItem;

/**
 * A titled group of plain tiles (recommended documents and services). It is a RecommendGroup of
 * TileItem: the name is the group title, url is its "more" link and getTileItems the tiles.
 */
public class RecommendDocGroup extends RecommendGroup<TileItem> {
}

/*
 * Binds product tiles into recycler rows that use the same tile layout, choosing a bundled
 * drawable or a network image for each icon. It can also find a loaded tile by its id.
 */
package com.priraro.app.wares.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.wares.ProductTile;

import java.util.List;

public class TilesDoorAdapter extends BaseQuickAdapter<ProductTile, BaseViewHolder> {

    public TilesDoorAdapter(List<ProductTile> data) {
        super(R.layout.view_tile_door_layout, data);
    }

    public TilesDoorAdapter() {
        super(R.layout.view_tile_door_layout, null);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductTile item) {
        // A positive resource id wins; zero or a negative id falls back to loading getImageUrl
        // over the network.
        if (item.getImageResId() > 0) {
            helper.setImageResource(R.id.ivPic, item.getImageResId());
        } else {
            LoaderManager.getLoader().loadNet(
                    (ImageView) helper.getView(R.id.ivPic),
                    item.getImageUrl(),
                    null
            );
        }
        helper.setText(R.id.tvName, item.getName());
    }

    /**
     * Scans mData in order and returns the first tile whose id matches. It returns null when the
     * list is null or nothing matches, so callers must check the result.
     */
    public ProductTile getProductById(long id) {
        if (mData == null) return null;
        for (ProductTile tile : mData) {
            if (id == tile.getId()) {
                return tile;
            }
        }
        return null;
    }
}

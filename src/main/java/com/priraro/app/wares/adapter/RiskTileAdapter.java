/*
 * Binds custom service entries into recycler rows that share the tile layout. Each row shows an
 * icon fetched from the entry's URL, with the service name beneath it.
 */
package com.priraro.app.wares.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.wares.api.pojo.CustomServiceTile;

import java.util.List;

public class RiskTileAdapter extends BaseQuickAdapter<CustomServiceTile, BaseViewHolder> {

    public RiskTileAdapter(List<CustomServiceTile> data) {
        super(R.layout.view_tile_door_layout, data);
    }

    /**
     * Passes null as the data list, so rows must be supplied later.
     */
    public RiskTileAdapter() {
        super(R.layout.view_tile_door_layout, null);
    }

    @Override
    public void convert(BaseViewHolder helper, CustomServiceTile item) {

        // The icon always comes from the network, because this entry type has no bundled-resource
        // branch like TilesDoorAdapter has; the last argument is passed as null.
        LoaderManager.getLoader().loadNet(
                (ImageView) helper.getView(R.id.ivPic),
                item.getServiceIconUrl(),
                null
        );

        helper.setText(R.id.tvName, item.getServiceName());
    }
}

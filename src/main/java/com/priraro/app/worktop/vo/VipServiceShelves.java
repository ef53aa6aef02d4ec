/*
 * Shows VIP services as a container row with a nested four-column vertical grid. setData wraps
 * each VipServiceItem in a VipServiceItemShelves and keeps the resulting list in itemTreeTiles.
 * onBindViewHolder creates the adapter on the first bind and only swaps in the current tiles on
 * later binds. setData also pushes new tiles straight to an adapter that already exists, so the
 * grid updates without a rebind.
 */
package com.priraro.app.worktop.vo;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.worktop.api.pojo.VipServiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP对应的服务项容器。
 */
public class VipServiceShelves extends TreeItem<List<VipServiceItem>> {

    public ShelveItemsAdapter shelveItemsAdapter;
    public List<TreeItem> itemTreeTiles;

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        RecyclerView recyclerView = holder.getView(R.id.rvTileItems);
        // The first bind sets the layout manager and the adapter. Later binds reuse the adapter
        // and only replace its data.
        if (shelveItemsAdapter == null) {
            recyclerView.setLayoutManager(getLayoutManager(recyclerView.getContext()));
            shelveItemsAdapter = new ShelveItemsAdapter(itemTreeTiles);
            recyclerView.setAdapter(shelveItemsAdapter);
        } else {
            shelveItemsAdapter.setNewData(itemTreeTiles);
        }
    }

    /**
     * Returns a GridLayoutManager typed as its LinearLayoutManager parent, with 4 columns,
     * vertical and not reversed. For example, 6 services fill one row of 4 and a second row of 2.
     */
    public LinearLayoutManager getLayoutManager(Context context) {
        return new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
    }

    @Override
    public void setData(List<VipServiceItem> data) {
        super.setData(data);
        // A null list keeps the previous tiles. Otherwise each call builds a fresh tile list in
        // the order of the items.
        if (this.data != null) {
            itemTreeTiles = new ArrayList<>();
            for (VipServiceItem vipServiceItem : data) {
                TreeItem itemShelves = new VipServiceItemShelves();
                itemShelves.setData(vipServiceItem);
                itemTreeTiles.add(itemShelves);
            }
            if (shelveItemsAdapter != null) {
                shelveItemsAdapter.setNewData(itemTreeTiles);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_worktop_vip_services;
    }
}

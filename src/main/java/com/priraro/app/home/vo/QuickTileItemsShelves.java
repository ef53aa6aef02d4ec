/*
 * Horizontal row of quick-access tiles. setData wraps each tile in a QuickTileItemShelves child.
 * onBindViewHolder creates the layout manager and adapter for a list that has none, or else
 * replaces the adapter's children. When data arrives after a bind, setData updates the adapter of
 * the list it last bound to.
 */
package com.priraro.app.home.vo;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;

import java.util.ArrayList;
import java.util.List;

public class QuickTileItemsShelves extends TreeItem<List<TileItem>> {

    /**
     * List from the last bind, kept so later setData calls can refresh it.
     */
    public RecyclerView rvItems;
    public List<TreeItem> itemTreeTiles;

    @Override
    public int getLayoutId() {
        return R.layout.item_btn_tile_view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        rvItems = holder.getView(R.id.rvTileItems);
        RecyclerView.Adapter adapter = rvItems.getAdapter();
        // Recycled holders keep their adapter, so setup runs only for a list with no adapter.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(rvItems.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvItems.setLayoutManager(manager);

            adapter = new ShelveItemsAdapter(itemTreeTiles);
            rvItems.setAdapter(adapter);
        } else {
            ((ShelveItemsAdapter) adapter).setNewData(itemTreeTiles);
        }
    }

    @Override
    public void setData(@Nullable List<TileItem> data) {
        super.setData(data);
        // Null data leaves the previous children and the adapter's contents in place.
        if (data != null) {
            itemTreeTiles = new ArrayList<>();
            for (TileItem it : data) {
                TreeItem tit = new QuickTileItemShelves();
                tit.setData(it);
                itemTreeTiles.add(tit);
            }
            if (rvItems != null) {
                ((ShelveItemsAdapter) rvItems.getAdapter()).setNewData(itemTreeTiles);
            }
        }
    }
}

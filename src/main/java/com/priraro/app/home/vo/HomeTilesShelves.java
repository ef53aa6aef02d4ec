/*
 * Shelf that shows a header image and a three-column grid of product tiles, with a more button
 * that links to the shelf's url. setData wraps each product tile in a HomeTileShelves child and
 * keeps the list in itemTreeTiles. onBindViewHolder creates the grid and a ShelveItemsAdapter when
 * the list has no adapter, and otherwise swaps in the current children. When data changes after a
 * bind, setData pushes the new children into the adapter of the last bound list.
 */
package com.priraro.app.home.vo;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.home.pojo.TopTilesShelvesItem;
import com.priraro.app.wares.ProductTile;

import java.util.ArrayList;
import java.util.List;

public class HomeTilesShelves extends TreeItem<TopTilesShelvesItem> {


    /**
     * List from the last bind, or null before the first bind.
     */
    public RecyclerView rvItems;
    /**
     * Child cells built by setData; null until non-null data has been set.
     */
    public List<TreeItem> itemTreeTiles;

    @Override
    public int getLayoutId() {
        return R.layout.shelves_quick_tiles_view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        String url = data.getImageUrl();
        if (TextUtils.isEmpty(url)) {
            holder.setImageResource(R.id.ivIssueAdvice, data.getImageResId());
        } else {
            LoaderManager.getLoader().loadNet(holder.getView(R.id.ivIssueAdvice), url, null);
        }

        rvItems = holder.getView(R.id.rvTileItems);
        RecyclerView.Adapter adapter = rvItems.getAdapter();
        // A recycled holder keeps its adapter, so only a list with no adapter gets a layout
        // manager and a new adapter.
        if (adapter == null) {
            // Three columns: 7 children fill rows of 3, 3 and 1.
            GridLayoutManager manager = new GridLayoutManager(rvItems.getContext(), 3);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            rvItems.setLayoutManager(manager);

            adapter = new ShelveItemsAdapter(itemTreeTiles);
            rvItems.setAdapter(adapter);
        } else {
            ((ShelveItemsAdapter) adapter).setNewData(itemTreeTiles);
        }
        // The listener reads data only when clicked, so it follows later setData calls.
        holder.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TileHelper.doJump(v.getContext(), data.getUrl());
            }
        });
    }

    @Override
    public void setData(@Nullable TopTilesShelvesItem data) {
        super.setData(data);
        if (data != null) {
            itemTreeTiles = new ArrayList<>();
            // Child order follows the order of the product list.
            for (ProductTile it : data.getTileItems()) {
                TreeItem tit = new HomeTileShelves();
                tit.setData(it);
                itemTreeTiles.add(tit);
            }
            if (rvItems != null) {
                ((ShelveItemsAdapter) rvItems.getAdapter()).setNewData(itemTreeTiles);
            }
        }
    }


}

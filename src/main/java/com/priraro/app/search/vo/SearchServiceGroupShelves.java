/*
 * Renders one titled group of service tiles as a tree row with a four-column nested grid. setData
 * stores the group and, through onSetData, wraps each TileItem in a SearchServiceItemShelves
 * child. onBindViewHolder then shows those children through a ShelveItemsAdapter that the item
 * keeps between binds.
 */
package com.priraro.app.search.vo;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.home.pojo.RecommendDocGroup;

import java.util.ArrayList;
import java.util.List;

public class SearchServiceGroupShelves extends TreeItem<RecommendDocGroup> {


    /**
     * Kept so that a rebind into the list that already shows this adapter only swaps the data
     * instead of rebuilding it.
     */
    public ShelveItemsAdapter shelveItemsAdapter;
    /**
     * This stays null until a non-null group is set, and each such set replaces it with a new
     * list.
     */
    public List<TreeItem> itemTreeTiles;

    /**
     * A null group leaves the previous children in place rather than clearing them.
     */
    private void onSetData(RecommendDocGroup data) {
        if (data != null) {
            itemTreeTiles = new ArrayList<>();
            for (TileItem tileItem : data.getTileItems()) {
                TreeItem<TileItem> treeItem = new SearchServiceItemShelves();
                treeItem.setData(tileItem);
                itemTreeTiles.add(treeItem);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.shelves_group_search_layout;
    }

    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        // The grid has four columns; for example, eight tiles fill two rows, and five tiles leave
        // three empty cells in the second row.
        return new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        RecyclerView rvTileItems = holder.getView(R.id.rvTileItems);

        // The layout manager and adapter are created on the first bind and on a bind into a holder
        // whose list shows another adapter; other rebinds only replace the data.
        if (shelveItemsAdapter == null || rvTileItems.getAdapter() != shelveItemsAdapter) {
            rvTileItems.setLayoutManager(getLayoutManager(rvTileItems.getContext()));
            shelveItemsAdapter = new ShelveItemsAdapter(itemTreeTiles);
            rvTileItems.setAdapter(shelveItemsAdapter);
        } else {
            shelveItemsAdapter.setNewData(itemTreeTiles);
        }

        if (data != null) {
            holder.setText(R.id.tvTitle, data.getName());
        }

        View tvMore = holder.getView(R.id.tvMore);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void setData(RecommendDocGroup data) {
        super.setData(data);
        onSetData(data);
    }

}

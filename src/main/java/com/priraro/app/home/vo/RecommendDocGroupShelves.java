/*
 * Titled shelf of recommended document tiles in a horizontal list, with a more button that jumps
 * to the group's url. setData stores the data and calls onSetData, which wraps each tile in a
 * RecommendDocItemShelves child. The adapter is built from those children at bind time. setData
 * does not push children to a list that is already bound, so new data shows on the next bind.
 */
package com.priraro.app.home.vo;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.home.pojo.RecommendDocGroup;

import java.util.ArrayList;
import java.util.List;

public class RecommendDocGroupShelves extends TreeItem<RecommendDocGroup> {
    /**
     * Children built by the latest non-null setData; null before that.
     */
    public List<TreeItem> itemTreeTiles;
    /**
     * Adapter this item attached most recently. It is compared with the list's current adapter to
     * tell whether the holder still shows it.
     */
    public ShelveItemsAdapter shelveItemsAdapter;

    private void onSetData(@Nullable RecommendDocGroup data) {
        if (data != null) {
            itemTreeTiles = new ArrayList<>();
            for (TileItem it : data.getTileItems()) {
                TreeItem tit = new RecommendDocItemShelves();
                tit.setData(it);
                itemTreeTiles.add(tit);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.shelves_group_home_layout;
    }

    /**
     * Called each time a new adapter is attached; it returns a fresh horizontal, non-reversed
     * manager.
     */
    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        RecyclerView rvItems = holder.getView(R.id.rvTileItems);
        // This item holds the adapter. The first bind, or a bind into a holder whose list shows
        // another adapter, creates and attaches it; later binds only replace its list.
        if (shelveItemsAdapter == null || rvItems.getAdapter() != shelveItemsAdapter) {
            rvItems.setLayoutManager(getLayoutManager(rvItems.getContext()));
            shelveItemsAdapter = new ShelveItemsAdapter(itemTreeTiles);
            rvItems.setAdapter(shelveItemsAdapter);
        } else {
            shelveItemsAdapter.setNewData(itemTreeTiles);
        }
        // The title is set only for non-null data; otherwise the holder keeps whatever title it
        // showed before.
        if (data != null) {
            holder.setText(R.id.tvTitle, data.getName());
        }

        holder.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is read when clicked, so the jump uses the latest setData value.
                TileHelper.doJump(v.getContext(), data.getUrl());
            }
        });
    }

    @Override
    public void setData(@Nullable RecommendDocGroup data) {
        super.setData(data);
        onSetData(data);
    }
}

/*
 * Titled shelf of recommended moments in a vertical list, with a more button that jumps to the
 * group's url. setData wraps each Moment in a RecommendNewsItemShelves child, and onBindViewHolder
 * builds or refreshes the adapter from those children. The item keeps its adapter and compares it
 * with the list's current one to decide whether to create a new adapter or reuse it.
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
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.home.pojo.RecommendGroup;
import com.priraro.app.moments.api.pojo.Moment;

import java.util.ArrayList;
import java.util.List;

public class RecommendNewsGroupShelves extends TreeItem<RecommendGroup<Moment>> {
    /**
     * Children rebuilt on each non-null setData, in the order of the group's items.
     */
    public List<TreeItem> itemTreeTiles;
    /**
     * Adapter attached by the last bind that created one.
     */
    public ShelveItemsAdapter shelveItemsAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.shelves_group_home_layout;
    }

    /**
     * A fresh vertical, non-reversed manager is made each time the adapter is recreated.
     */
    public LinearLayoutManager getLayoutManager(Context context) {

        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        RecyclerView rvItems = holder.getView(R.id.rvTileItems);
        // The first bind, or a bind into a holder whose list shows another adapter, creates and
        // attaches the adapter. Later binds only replace its list.
        if (shelveItemsAdapter==null || rvItems.getAdapter() != shelveItemsAdapter) {
            rvItems.setLayoutManager(getLayoutManager(rvItems.getContext()));
            shelveItemsAdapter = new ShelveItemsAdapter(itemTreeTiles);
            rvItems.setAdapter(shelveItemsAdapter);
        }else{
            shelveItemsAdapter.setNewData(itemTreeTiles);
        }
        if (data!=null) {
            holder.setText(R.id.tvTitle,data.getName());
        }

        holder.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is read when clicked, so the url follows the latest setData.
                TileHelper.doJump(v.getContext(), data.getUrl());
            }
        });

    }

    @Override
    public void setData(@Nullable RecommendGroup<Moment> data) {
        super.setData(data);
        // New children reach the screen only on the next bind, since no bound list is updated
        // here.
        if (data != null) {
            itemTreeTiles = new ArrayList<>();
            for (Moment it : data.getTileItems()) {
                TreeItem tit = new RecommendNewsItemShelves();
                tit.setData(it);
                itemTreeTiles.add(tit);
            }

        }
    }
}

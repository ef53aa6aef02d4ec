/*
 * Renders one titled group of news search hits as a tree row that contains a vertical nested list.
 * setData wraps each SearchResultItemNews of the group in a SearchNewsItemShelves child, and
 * onBindViewHolder feeds those children to the nested list through a ShelveItemsAdapter. setData
 * must therefore run before the bind for any children to appear. The adapter is kept on the item
 * and reused across rebinds into the same list.
 */
package com.priraro.app.search.vo;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.home.pojo.RecommendGroup;
import com.priraro.app.search.pojo.SearchResultItemNews;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

public class SearchNewsGroupShelves extends TreeItem<RecommendGroup<SearchResultItemNews>> {


    /**
     * Created on the first bind and kept, so that later binds into the same list only replace its
     * data.
     */
    public ShelveItemsAdapter shelveItemsAdapter;
    /**
     * Child rows built by setData; this stays null until setData receives non-null data.
     */
    public List<TreeItem> itemTreeTiles;

    @Override
    public int getLayoutId() {
        return R.layout.shelves_group_search_news;
    }

    public LinearLayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        RecyclerView rvTileItems = holder.getView(R.id.rvTileItems);
        // Layout manager and adapter are set on the first bind and on a bind into a holder whose
        // list shows another adapter. The divider goes only on a list that has none, because
        // adding the decoration on every rebind would stack dividers. Later binds only swap in the
        // current children.
        if (shelveItemsAdapter == null || rvTileItems.getAdapter() != shelveItemsAdapter) {
            rvTileItems.setLayoutManager(getLayoutManager(rvTileItems.getContext()));
            if (rvTileItems.getItemDecorationCount() == 0) {
                DividerItemDecoration lineItemDecoration = new DividerItemDecoration(rvTileItems.getContext(), RecyclerView.VERTICAL);
                lineItemDecoration.setDrawable(ContextCompat.getDrawable(rvTileItems.getContext(), R.drawable.shape_bg_gray_line_12dp));
                rvTileItems.addItemDecoration(lineItemDecoration);
            }
            shelveItemsAdapter = new ShelveItemsAdapter(itemTreeTiles);
            rvTileItems.setAdapter(shelveItemsAdapter);
        } else {
            shelveItemsAdapter.setNewData(itemTreeTiles);
        }

        // The title is set only when data exists; otherwise the holder keeps whatever title it
        // showed before.
        if (data != null) {
            holder.setText(R.id.tvTitle, data.getName());
        }

    }

    @Override
    public void setData(RecommendGroup<SearchResultItemNews> data) {
        super.setData(data);
        if (data != null) {
            // Each call builds a new list, so earlier children are dropped; a null group leaves
            // the previous children in place.
            itemTreeTiles = new ArrayList<>();

            for (SearchResultItemNews tileItem : data.getTileItems()) {
                TreeItem<SearchResultItemNews> treeItem = new SearchNewsItemShelves();
                treeItem.setData(tileItem);
                itemTreeTiles.add(treeItem);
            }
        }
    }
}

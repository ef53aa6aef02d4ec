package com.priraro.app.base.tree;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * ShelveItemsAdapter with an optional header view as the first row. The header is not part of
 * data, so getData() holds the TreeItem rows only.
 */
public class HeaderShelveItemsAdapter extends ShelveItemsAdapter {
    /**
     * View type of the header row. Layout ids are positive, so it cannot clash with an item type.
     */
    public static final int TYPE_HEADER = -1;

    public View headerView;

    public HeaderShelveItemsAdapter() {
        super();
    }

    /**
     * Sets or replaces the header; null removes it.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getDataStart() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + getDataStart();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A header already shown in another list is taken out of it first.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(headerView);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header is bound by whoever built it.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}

package com.priraro.app.base.tree;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One row of a ShelveItemsAdapter list. The row brings its own layout, which is also its view
 * type, binds its own views from data, and handles its own taps.
 */
public abstract class TreeItem<T> {
    /**
     * The bound object. It may be null until setData is called.
     */
    public T data;

    /**
     * The layout resource inflated for this row, also used as the adapter's view type.
     */
    public abstract int getLayoutId();

    public abstract void onBindViewHolder(BaseViewHolder holder);

    /**
     * Called by the adapter when the row is tapped. Rows without tap handling keep this no-op;
     * overrides call it first.
     */
    public void onClick(BaseViewHolder holder) {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

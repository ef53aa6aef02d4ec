package com.priraro.app.base.tree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for mixed TreeItem rows. Each item binds its own views; the view type is the item's
 * layout resource id, and a tap on a row goes to that item's onClick.
 */
public class ShelveItemsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    // 所有数据
    public List<TreeItem> data;

    public ShelveItemsAdapter() {
        this.data = new ArrayList<>();
    }

    /**
     * The list is used as given, not copied; a null list counts as zero items.
     */
    public ShelveItemsAdapter(List<TreeItem> data) {
        this.data = data;
    }

    /**
     * New items are announced from the old size: with 3 items and 2 added,
     * notifyItemRangeInserted(3, 2).
     */
    public void addItems(List<TreeItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        int positionStart = this.data.size();
        this.data.addAll(items);
        notifyItemRangeInserted(getDataStart() + positionStart, items.size());
    }

    /**
     * Raw list, so callers can read it back as a list of the TreeItem subclass they put in.
     */
    public List getData() {
        return data;
    }

    /**
     * Adapter position of the first data row. Subclasses that put rows before the data move it.
     */
    public int getDataStart() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position - getDataStart()).getLayoutId();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is a layout id, inflated directly.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, so it follows inserts made after binding.
                int position = holder.getAdapterPosition() - getDataStart();
                if (data == null || position < 0 || position >= data.size()) {
                    return;
                }
                TreeItem item = data.get(position);
                if (item != null) {
                    item.onClick(holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TreeItem item = this.data.get(position - getDataStart());
        if (item == null) {
            return;
        }
        item.onBindViewHolder(holder);
    }

    public void setNewData(List<TreeItem> data) {
        // Replaces the reference without copying.
        this.data = data;
        notifyDataSetChanged();
    }
}

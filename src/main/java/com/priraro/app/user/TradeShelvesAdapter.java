/*
 * Shows a flat list of TreeItem rows in a RecyclerView; each item supplies its own layout and
 * binds its own holder, and row taps toggle a single selection. Item views are inflated from the
 * layout id that getItemViewType returns. A click listener attached at creation reads the tapped
 * row's position at click time, clears every selection and flips the tapped one.
 */
package com.priraro.app.user;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.user.vo.TradeTagShelves;

import java.util.ArrayList;
import java.util.List;

public class TradeShelvesAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    // 所有数据
    public List<TreeItem> data;

    public TradeShelvesAdapter(){
        this.data = new ArrayList<>();
    }
    public TradeShelvesAdapter(List<TreeItem> data) {
        this.data = data;
    }

    public void addItem(int position, TreeItem item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void addItems(List<TreeItem> items) {
        // New items go at the end: with three existing items and two added, the adapter reports
        // two insertions starting at position 3.
        int positionStart = this.data.size();
        this.data.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    public List<TreeItem> getData() {
        return data;
    }

    public TreeItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getLayoutId();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is itself a layout resource id, so it is inflated directly.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        onBindViewHolderClick(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TreeItem item = this.data.get(position);
        // A null entry is skipped, so the recycled holder keeps showing whatever it last bound.
        if (item == null) {
            return;
        }
        item.onBindViewHolder(holder);
    }

    public void onBindViewHolderClick(final BaseViewHolder holder, final View view) {

        // A listener is attached only when data already holds items at creation time, and the
        // hasOnClickListeners check keeps it from replacing a listener the view already has.
        if(data != null && !data.isEmpty() && !view.hasOnClickListeners()){
            Log.d("ShelveItemsAdapter", "itemView.hasOnClickListeners()");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = holder.getLayoutPosition();
                    // The cast requires every item in data to be a TradeTagShelves. The flag is
                    // read before clearing, so tapping the selected row leaves none selected,
                    // while tapping any other row selects only that row.
                    TradeTagShelves item = (TradeTagShelves) data.get(position);
                    boolean selected = item.getData().isSelected();

                    // 单选：先清除所有选中状态
                    for(TradeTagShelves shelves: (List<TradeTagShelves>) (List) data){
                        shelves.getData().setSelected(false);
                    }
                    item.getData().setSelected(!selected);
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setNewData(List<TreeItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}

// Stand-in for ConvenientBanner 2.x com.bigkoo.convenientbanner.holder.Holder: a RecyclerView holder for one
// page; initView runs once from the constructor, updateUI for each bound item.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}

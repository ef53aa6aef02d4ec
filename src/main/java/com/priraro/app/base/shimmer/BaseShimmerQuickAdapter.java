/*
 * Extends BaseQuickAdapter so a list can show skeleton rows before data arrives. startShimmer sets
 * the flag, and convert then sends every row to showPlaceShimmer instead of showItemData.
 * stopShimmer clears the flag, removes all placeholders and installs the real data. Placeholders
 * come from walking each item view and adding one PlaceholderHelper gradient per leaf view.
 */
package com.priraro.app.base.shimmer;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.PlaceholderParameter;
import me.samlss.broccoli.Broccoli;

/**
 * While isPlaceShimmer is true, exactly SHIMMER_ITEM_COUNT (4) placeholder rows are shown whatever
 * the data holds. Each bound item view keeps its own Broccoli, keyed by the view.
 */
public abstract class BaseShimmerQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public final int SHIMMER_ITEM_COUNT = 4;
    public boolean isPlaceShimmer;
    public Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();


    public BaseShimmerQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseShimmerQuickAdapter(List<T> data) {
        super(data);
    }

    public BaseShimmerQuickAdapter(int layoutResId) {
        super(layoutResId);
    }


    private void clearShimmers() {
        for (Broccoli shimmerManager : mViewPlaceholderManager.values()) {
            shimmerManager.removeAllPlaceholders();
        }
        mViewPlaceholderManager.clear();
    }

    /**
     * Recurses into nested ViewGroups and covers only leaf views; a root that is not a ViewGroup
     * gets nothing. For example, a LinearLayout holding a TextView and a FrameLayout with an
     * ImageView yields two placeholders.
     */
    private void shimmerViews(View v, Broccoli shimmerManager) {
        if (v instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) v;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = vg.getChildAt(i);
                if (child instanceof ViewGroup) {
                    shimmerViews(child, shimmerManager);
                } else {
                    PlaceholderParameter params = PlaceholderHelper.getGradientDrawableParameter(child);
                    shimmerManager.addPlaceholder(params);
                }
            }
        }
    }

    @Override
    public void convert(K helper, T item) {
        if (isPlaceShimmer) {
            showPlaceShimmer(helper);
        } else {
            showItemData(helper, item);
        }
    }

    public abstract void showItemData(K helper, T item);

    @Override
    public int getItemCount() {
        if (isPlaceShimmer) {
            return SHIMMER_ITEM_COUNT;
        } else {
            return super.getItemCount();
        }
    }

    /**
     * While shimmering, getDefItemViewType is used instead of super.getItemViewType, so
     * placeholder positions get the plain item type whatever the data holds.
     */
    @Override
    public int getItemViewType(int position) {
        if (isPlaceShimmer) {
            return getDefItemViewType(position);
        } else {
            return super.getItemViewType(position);
        }
    }

    public Broccoli getShimmerObject(View v) {
        Broccoli shimmerManager = mViewPlaceholderManager.get(v);
        if (shimmerManager == null) {
            shimmerManager = new Broccoli();
            mViewPlaceholderManager.put(v, shimmerManager);
        }
        return shimmerManager;
    }

    public boolean isPlaceShimmer() {
        return isPlaceShimmer;
    }

    public void showPlaceShimmer(K holder) {
        View itemView = holder.itemView;
        // A recycled holder reuses the same itemView, and so the same Broccoli. Its old
        // placeholders must go first, or each rebind would stack duplicates.
        Broccoli shimmerManager = getShimmerObject(itemView);
        // 清理之前的动画
        shimmerManager.removeAllPlaceholders();

        shimmerViews(itemView, shimmerManager);
        shimmerManager.show();

    }

    /**
     * Only sets the flag; the rows change when the adapter is next refreshed.
     */
    public void startShimmer() {
        isPlaceShimmer = true;
    }

    /**
     * The flag is cleared before setNewData so the refresh that follows counts and binds real
     * rows, not placeholders.
     */
    public void stopShimmer(List<T> data) {
        isPlaceShimmer = false;
        clearShimmers();
        setNewData(data);
    }
}

/*
 * Adapter for TileItem rows inflated from item_risk_prevention, built on the same BaseQuickAdapter
 * pattern as the customized service adapter. Pass a list up front, or construct with null data and
 * fill the adapter later.
 */
package com.priraro.app.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tile.TileItem;

import java.util.List;

public class RiskPreventionAdapter extends BaseQuickAdapter<TileItem, BaseViewHolder> {

    public RiskPreventionAdapter() {
        super(R.layout.item_risk_prevention, null);
    }

    public RiskPreventionAdapter(List<TileItem> data) {
        super(R.layout.item_risk_prevention, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TileItem item) {
    }
}

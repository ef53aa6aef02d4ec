/*
 * Binds the list and the refresh layout of the shelve-items page fragment and nulls them on
 * unbind.
 */
package com.priraro.app.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartPageShelveItemsFragment_ViewBinding implements Unbinder {
  public SmartPageShelveItemsFragment target;

  public SmartPageShelveItemsFragment_ViewBinding(SmartPageShelveItemsFragment target,
      View source) {
    this.target = target;

    // Construction throws unless both ids exist with these view types; the adapter and the layout
    // manager are set in code, not here.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SmartPageShelveItemsFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}

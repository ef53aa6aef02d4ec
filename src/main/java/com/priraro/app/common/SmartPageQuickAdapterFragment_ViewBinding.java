/*
 * Assigns the list and the refresh layout from the inflated view to the fragment and clears both
 * on unbind.
 */
package com.priraro.app.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartPageQuickAdapterFragment_ViewBinding implements Unbinder {
  public SmartPageQuickAdapterFragment target;

  public SmartPageQuickAdapterFragment_ViewBinding(SmartPageQuickAdapterFragment target,
      View source) {
    this.target = target;

    // Both ids must exist with the stated types or construction throws; layoutManager is not bound
    // here and is set in code.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SmartPageQuickAdapterFragment target = this.target;
    // A repeated unbind throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}

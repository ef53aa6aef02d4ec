/*
 * Binds the fragment's list and refresh views from a root view and clears them again. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.priraro.app.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartPageShelveItemsHeaderFragment_ViewBinding implements Unbinder {
  public SmartPageShelveItemsHeaderFragment target;

  public SmartPageShelveItemsHeaderFragment_ViewBinding(SmartPageShelveItemsHeaderFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another class, so the
    // layout must hold both views.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SmartPageShelveItemsHeaderFragment target = this.target;
    // Because target is nulled just below, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}

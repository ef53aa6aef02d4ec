/*
 * Sets the fragment's refreshLayout from the inflated view and clears it on unbind; unbinding
 * twice throws.
 */
package com.priraro.app.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartListFragment_ViewBinding implements Unbinder {
  public SmartListFragment target;

  public SmartListFragment_ViewBinding(SmartListFragment target, View source) {
    this.target = target;

    // The refreshLayout id is required and must be a SmartRefreshLayout, or construction throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SmartListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}

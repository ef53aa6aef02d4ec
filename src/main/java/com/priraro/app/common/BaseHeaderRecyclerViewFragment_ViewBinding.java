/*
 * Binds the header app bar on top of the list bindings made by the parent binding class.
 */
package com.priraro.app.common;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.priraro.app.R;

public class BaseHeaderRecyclerViewFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  public BaseHeaderRecyclerViewFragment target;

  public BaseHeaderRecyclerViewFragment_ViewBinding(BaseHeaderRecyclerViewFragment target,
      View source) {
    // The parent constructor runs first and also requires refreshLayout and rvList, so the header
    // layout must hold those ids as well.
    super(target, source);

    this.target = target;

    target.mAppbarlayoutHeader = Utils.findRequiredViewAsType(source, R.id.appbarlayout_header, "field 'mAppbarlayoutHeader'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    BaseHeaderRecyclerViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbarlayoutHeader = null;

    // This class clears its own field first, then the parent clears the list views.
    super.unbind();
  }
}

/*
 * Fills the fragment's view fields from the inflated layout and clears them again. The constructor
 * looks up each view by id with findRequiredViewAsType, which fails if a view is missing or has
 * another type. unbind nulls every field the constructor set and may run only once per binding.
 */
package com.priraro.app.wares;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomizedServiceFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; after that it is null, which marks the binding as cleared.
   */
  public CustomizedServiceFragment target;

  public CustomizedServiceFragment_ViewBinding(CustomizedServiceFragment target, View source) {
    this.target = target;

    // The field rvItems is bound to the view with id rvList, so the field name and the layout id
    // differ here.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvItems'", RecyclerView.class);
    target.tvStandPrice = Utils.findRequiredViewAsType(source, R.id.tvStandPrice, "field 'tvStandPrice'", TextView.class);
    target.rlStandService = Utils.findRequiredViewAsType(source, R.id.rlStandService, "field 'rlStandService'", RelativeLayout.class);
    target.tvYouxiangPrice = Utils.findRequiredViewAsType(source, R.id.tvYouxiangPrice, "field 'tvYouxiangPrice'", TextView.class);
    target.rlYouxiangService = Utils.findRequiredViewAsType(source, R.id.rlYouxiangService, "field 'rlYouxiangService'", RelativeLayout.class);
    target.tvZunxiangPrice = Utils.findRequiredViewAsType(source, R.id.tvZunxiangPrice, "field 'tvZunxiangPrice'", TextView.class);
    target.rlZunxiangService = Utils.findRequiredViewAsType(source, R.id.rlZunxiangService, "field 'rlZunxiangService'", RelativeLayout.class);
    target.rvServiceItems = Utils.findRequiredViewAsType(source, R.id.rvServiceItems, "field 'rvServiceItems'", RecyclerView.class);
    target.tvGetService = Utils.findRequiredViewAsType(source, R.id.tvGetService, "field 'tvGetService'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvStandService = Utils.findRequiredViewAsType(source, R.id.tvStandService, "field 'tvStandService'", TextView.class);
    target.tvYouxiangService = Utils.findRequiredViewAsType(source, R.id.tvYouxiangService, "field 'tvYouxiangService'", TextView.class);
    target.tvZunxiangService = Utils.findRequiredViewAsType(source, R.id.tvZunxiangService, "field 'tvZunxiangService'", TextView.class);
    target.ivFold = Utils.findRequiredViewAsType(source, R.id.ivFold, "field 'ivFold'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so any later unbind call
    // finds null and throws IllegalStateException.
    CustomizedServiceFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After unbind the fragment keeps no reference to any of the views bound above.
    target.rvItems = null;
    target.tvStandPrice = null;
    target.rlStandService = null;
    target.tvYouxiangPrice = null;
    target.rlYouxiangService = null;
    target.tvZunxiangPrice = null;
    target.rlZunxiangService = null;
    target.rvServiceItems = null;
    target.tvGetService = null;
    target.llContent = null;
    target.refreshLayout = null;
    target.tvStandService = null;
    target.tvYouxiangService = null;
    target.tvZunxiangService = null;
    target.ivFold = null;
  }
}

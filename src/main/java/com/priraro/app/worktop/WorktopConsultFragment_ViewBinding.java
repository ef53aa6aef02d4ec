/*
 * Assigns the fragment's six view fields from the inflated layout and clears them again on unbind.
 * The constructor needs the layout's root view, and unbind may be called only once per binding.
 */
package com.priraro.app.worktop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorktopConsultFragment_ViewBinding implements Unbinder {
  public WorktopConsultFragment target;

  @UiThread
  public WorktopConsultFragment_ViewBinding(WorktopConsultFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, and the message names
    // the field.
    target.ivUserAvata = Utils.findRequiredViewAsType(source, R.id.ivUserAvata, "field 'ivUserAvata'", CircleImageView.class);
    target.tvVipUserName = Utils.findRequiredViewAsType(source, R.id.tvVipUserName, "field 'tvVipUserName'", TextView.class);
    target.ivUserHero = Utils.findRequiredViewAsType(source, R.id.ivUserHero, "field 'ivUserHero'", ImageView.class);
    target.llVipUser = Utils.findRequiredViewAsType(source, R.id.llVipUser, "field 'llVipUser'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorktopConsultFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first one cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvata = null;
    target.tvVipUserName = null;
    target.ivUserHero = null;
    target.llVipUser = null;
    target.rvList = null;
    target.refreshLayout = null;
  }
}

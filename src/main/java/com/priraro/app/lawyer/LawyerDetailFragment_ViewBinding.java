/*
 * ButterKnife-style binding for LawyerDetailFragment. The constructor looks up each view by id in
 * the given root view, checks its type and assigns it to the fragment's public field. unbind sets
 * all those fields back to null. An instance can be unbound only once.
 */
package com.priraro.app.lawyer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.priraro.app.view.StarsView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LawyerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as already released.
   */
  public LawyerDetailFragment target;

  @UiThread
  public LawyerDetailFragment_ViewBinding(LawyerDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from the layout or the view is of
    // another type, so the layout must contain all nine ids.
    target.tvCustomService = Utils.findRequiredViewAsType(source, R.id.tvCustomService, "field 'tvCustomService'", TextView.class);
    target.ivUserAvata = Utils.findRequiredViewAsType(source, R.id.ivUserAvata, "field 'ivUserAvata'", CircleImageView.class);
    target.tvVipUserName = Utils.findRequiredViewAsType(source, R.id.tvVipUserName, "field 'tvVipUserName'", TextView.class);
    target.tvSummery = Utils.findRequiredViewAsType(source, R.id.tvSummery, "field 'tvSummery'", TextView.class);
    target.tvToolsScope = Utils.findRequiredViewAsType(source, R.id.tvToolsScope, "field 'tvToolsScope'", TextView.class);
    target.tvServiceUser = Utils.findRequiredViewAsType(source, R.id.tvServiceUser, "field 'tvServiceUser'", TextView.class);
    target.tvScoreDesc = Utils.findRequiredViewAsType(source, R.id.tvScoreDesc, "field 'tvScoreDesc'", TextView.class);
    target.tvSuccessCase = Utils.findRequiredViewAsType(source, R.id.tvSuccessCase, "field 'tvSuccessCase'", TextView.class);
    target.starsView = Utils.findRequiredViewAsType(source, R.id.starsView, "field 'starsView'", StarsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerDetailFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after the reference itself is dropped.
    this.target = null;

    target.tvCustomService = null;
    target.ivUserAvata = null;
    target.tvVipUserName = null;
    target.tvSummery = null;
    target.tvToolsScope = null;
    target.tvServiceUser = null;
    target.tvScoreDesc = null;
    target.tvSuccessCase = null;
    target.starsView = null;
  }
}

/*
 * Binds ChildMemberFragment's four views from a root view and clears them on unbind, implementing
 * ButterKnife's Unbinder. The constructor looks up each view by id with findRequiredViewAsType,
 * which fails when a view is absent. unbind may run only once, because target is set to null and a
 * second call throws IllegalStateException.
 */
package com.priraro.app.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class ChildMemberFragment_ViewBinding implements Unbinder {
  public ChildMemberFragment target;

  @UiThread
  public ChildMemberFragment_ViewBinding(ChildMemberFragment target, View source) {
    this.target = target;

    target.mTvMemberTitle = Utils.findRequiredViewAsType(source, R.id.tv_member_title, "field 'mTvMemberTitle'", TextView.class);
    target.mTvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'mTvMemberPrice'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail fast instead of touching the
    // fragment again.
    this.target = null;

    target.mTvMemberTitle = null;
    target.mTvMemberPrice = null;
    target.mRvContent = null;
    target.mTvPay = null;
  }
}

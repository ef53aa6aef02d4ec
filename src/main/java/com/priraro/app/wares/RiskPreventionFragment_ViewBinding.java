/*
 * Binds the header image and pager fields by id, failing if either view is missing, and clears
 * both in unbind, which throws if it is called a second time.
 */
package com.priraro.app.wares;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class RiskPreventionFragment_ViewBinding implements Unbinder {
  public RiskPreventionFragment target;

  public RiskPreventionFragment_ViewBinding(RiskPreventionFragment target, View source) {
    this.target = target;

    target.ivHeaderPic = Utils.findRequiredViewAsType(source, R.id.ivHeaderPic, "field 'ivHeaderPic'", ImageView.class);
    target.vpItems = Utils.findRequiredViewAsType(source, R.id.vpItems, "field 'vpItems'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RiskPreventionFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivHeaderPic = null;
    target.vpItems = null;
  }
}

/*
 * Fills LawyerMomentFragment's six view fields from an inflated root view, and unbind clears them
 * again. The constructor looks up each id under source and casts it to the field's type.
 * findRequiredViewAsType throws when a view is absent, using the quoted field description in its
 * message. unbind nulls every field so the fragment no longer holds the views.
 */
package com.priraro.app.lawyer;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.priraro.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LawyerMomentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  public LawyerMomentFragment target;

  public LawyerMomentFragment_ViewBinding(LawyerMomentFragment target, View source) {
    this.target = target;

    target.ivUserAvata = Utils.findRequiredViewAsType(source, R.id.ivUserAvata, "field 'ivUserAvata'", CircleImageView.class);
    target.tvVipUserName = Utils.findRequiredViewAsType(source, R.id.tvVipUserName, "field 'tvVipUserName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvStarLawyer = Utils.findRequiredViewAsType(source, R.id.tvStarLawyer, "field 'tvStarLawyer'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LawyerMomentFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvata = null;
    target.tvVipUserName = null;
    target.tvCompany = null;
    target.tvStarLawyer = null;
    target.tabLayout = null;
    target.vpContent = null;
  }
}

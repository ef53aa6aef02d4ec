/*
 * Connects ConsecutiveScrollerFragment's view fields to the views of an inflated layout, and later
 * clears them. The constructor runs on the UI thread with a root view that must contain all three
 * ids. unbind is then called once, dropping both the target and its fields.
 */
package com.priraro.app.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.material.tabs.TabLayout;
import com.priraro.app.R;

public class ConsecutiveScrollerFragment_ViewBinding implements Unbinder {
  public ConsecutiveScrollerFragment target;

  @UiThread
  public ConsecutiveScrollerFragment_ViewBinding(ConsecutiveScrollerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpScroll = Utils.findRequiredViewAsType(source, R.id.vpScroll, "field 'vpScroll'", ViewPager.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsecutiveScrollerFragment target = this.target;
    // A second unbind finds target already null and fails at once rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpScroll = null;
    target.scrollerLayout = null;
  }
}

/*
 * Fragment that inflates fragment_consecutive_scroller_layout and does nothing in its data, event
 * and click hooks. ConsecutiveScrollerFragment_ViewBinding fills its tab strip, pager and scroller
 * fields from that layout.
 */
package com.priraro.app.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.material.tabs.TabLayout;
import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.moments.adapter.MomentsViewPagerAdapter;

public class ConsecutiveScrollerFragment extends BaseMvpFragment {


  /**
   * These three fields are bound to the views with ids tab_layout, vpScroll and scrollerLayout,
   * and are null again after the binding's unbind.
   */
  public TabLayout tabLayout;
  public ViewPager vpScroll;
  public ConsecutiveScrollerLayout scrollerLayout;
  public MomentsViewPagerAdapter viewPagerAdapter;

  @Override
  public void initData() {

  }

  @Override
  public void initView(View mRoot) {
    super.initView(mRoot);
  }


  @Override
  public void bindEvent() {
  }

  @Override
  public void processClick(View v) {

  }

  @Override
  public int getLayoutID() {
    return R.layout.fragment_consecutive_scroller_layout;
  }

}

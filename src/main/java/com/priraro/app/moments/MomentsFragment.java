/*
 * Top-level moments screen. It has a search bar that opens the search results page, and a tab
 * strip over a ViewPager whose pages are built from two string arrays. initView and initData are
 * empty, and the tabs are built in lazyInit. The pager therefore stays empty until the lazy base
 * class calls lazyInit.
 */
package com.priraro.app.moments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.priraro.app.R;
import com.priraro.app.SimplePage;
import com.priraro.app.UIHelper;
import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.moments.adapter.MomentsViewPagerAdapter;

import java.util.ArrayList;

/**
 * 动态
 */

public class MomentsFragment extends AndroidXLazyBaseFragment {

    @BindView(R.id.llSearch)
    public LinearLayout llSearch;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.vpContent)
    public ViewPager vpContent;


    public MomentsViewPagerAdapter viewPagerAdapter;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_moments;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void processClick(View v) {
        // Only llSearch gets a click handler, registered in bindEvent through setViewClick.
        switch (v.getId()) {
            case R.id.llSearch:
                UIHelper.showSimpleBackNoTitle(getActivity(), SimplePage.SEARCH_RESULT);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        setViewClick(llSearch);
    }

    @Override
    public void lazyInit() {
        // 这里初始化页面标题和类型
        String[] momentTiles = mResources.getStringArray(R.array.array_moment_tiles);
        String[] momentType = mResources.getStringArray(R.array.array_moment_type);
        ArrayList<TileItem> items = new ArrayList<>();
        // Titles and type codes are paired by index, so title i goes with type i.
        // array_moment_type must hold at least as many entries as array_moment_tiles, or
        // momentType[i] throws.
        for (int i = 0; i < momentTiles.length; i++) {
            TileItem tileItem = new TileItem();
            tileItem.setType(momentType[i]);
            tileItem.setName(momentTiles[i]);
            items.add(tileItem);
        }
        viewPagerAdapter = new MomentsViewPagerAdapter(getChildFragmentManager(), items);
        vpContent.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(vpContent);
    }
}

/*
 * Builds one MomentsListFragment per tile up front, in tile order, and serves them to a view pager
 * with each tile's name as the page title. A null tile list gives zero pages, and only the current
 * page is resumed.
 */
package com.priraro.app.moments.adapter;

import androidx.fragment.app.Fragment;

import com.priraro.app.base.tile.TileItem;
import com.priraro.app.moments.MomentsListFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MomentsViewPagerAdapter extends FragmentPagerAdapter {


    public List<TileItem> items;
    public List<Fragment> fragments;

    public MomentsViewPagerAdapter(FragmentManager fm, List<TileItem> items) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
        if (this.items == null)
            this.items = new ArrayList<>();
        // Fragments are created eagerly here, so getItem returns the same instance for a position
        // each time.
        fragments = new ArrayList<>();
        for (TileItem item : this.items) {
            fragments.add(MomentsListFragment.newInstance(item.getType()));
        }
    }

    /**
     * Like the constructor above, but every page also gets the same lawyerId.
     */
    public MomentsViewPagerAdapter(FragmentManager fm, List<TileItem> items, int lawyerId) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
        if (this.items == null)
            this.items = new ArrayList<>();
        fragments = new ArrayList<>();
        for (TileItem item : this.items) {
            fragments.add(MomentsListFragment.newInstance(lawyerId, item.getType()));
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Relies on items and fragments keeping the same length and order, since both public lists
        // are indexed with the same position.
        return items.get(position).getName();
    }
}

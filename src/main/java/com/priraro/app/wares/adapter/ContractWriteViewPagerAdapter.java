/*
 * Supplies a pager with draft-list fragments that are all built at construction and kept in a
 * public list, which the pager reads by index. Because the base is given
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the resumed
 * state.
 */
package com.priraro.app.wares.adapter;

import androidx.fragment.app.Fragment;

import com.priraro.app.wares.ContractDraftListFragment;
import com.priraro.app.wares.ProductTile;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ContractWriteViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * getItem and getCount read this list directly, so a change made after the adapter is attached
     * reaches the pager only through notifyDataSetChanged.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public ContractWriteViewPagerAdapter(List<ProductTile> tileList, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // One page per tile, in list order, and an empty list gives zero pages. Each fragment gets
        // the sub-class id and then the class id as strings: a tile with class 3 and sub-class 12
        // gives newInstance("12", "3").
        for (ProductTile item : tileList) {
            fragments.add(ContractDraftListFragment.newInstance(String.valueOf(item.getProductClassSubId()),
                    String.valueOf(item.getProductClassId())));
        }
    }

    /**
     * Always gives four pages, each built through the one-argument newInstance with an empty
     * string.
     */
    public ContractWriteViewPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments.add(ContractDraftListFragment.newInstance(""));
        fragments.add(ContractDraftListFragment.newInstance(""));
        fragments.add(ContractDraftListFragment.newInstance(""));
        fragments.add(ContractDraftListFragment.newInstance(""));
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in the constructor, not a new one; a position outside
        // 0..size-1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

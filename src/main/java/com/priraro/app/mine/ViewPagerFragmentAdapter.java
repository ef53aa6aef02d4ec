/*
 * Pager adapter that returns a fragment and its title by position from the lists given to the
 * constructor. A null fragment list shows no pages.
 */
package com.priraro.app.mine;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> mFragments;
    public String[] mTitles;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments , String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return null == mFragments ? 0 : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // getCount returns 0 for a null list, so the null branch is reached only when called
        // outside that count.
        return null == mFragments ? null : mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are not null-checked, so titles needs at least as many entries as there are
        // fragments.
        return mTitles[position];
    }
}

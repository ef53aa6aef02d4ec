package com.priraro.app.mine;

import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.qg;
import unnamed.vg;

public class ViewPagerFragmentAdapter extends vg {
    public List<Fragment> mFragments;
    public String[] mTitles;

    /**
     * Both arrays are kept as given. mTitles needs an entry for every fragment position.
     */
    public ViewPagerFragmentAdapter(qg fm, List<Fragment> fragments , String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return null == mFragments ? 0 : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return null == mFragments ? null : mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no null or bounds check, so mTitles must cover every position.
        return mTitles[position];
    }
}

/*
 * Extends the pull-to-refresh list screen with a header: after the parent has wired the list and
 * the refresh listeners, the view from the subclass's initHeaderView is added into the bound app
 * bar.
 */
package com.priraro.app.common;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.priraro.app.R;

/**
 *  带Header的RecyclerView 界面 封装
 */
public abstract class BaseHeaderRecyclerViewFragment extends BaseRecyclerViewFragment {

    public AppBarLayout mAppbarlayoutHeader;

    public abstract View initHeaderView();
    @Override
    public int getLayoutID() {
        return R.layout.fragment_pull_refresh_rv_header;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        View headerView = initHeaderView();
        mAppbarlayoutHeader.addView(headerView);
    }
}

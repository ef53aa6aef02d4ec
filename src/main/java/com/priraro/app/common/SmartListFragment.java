/*
 * Gives lazily created fragments a bound SmartRefreshLayout and makes the fragment itself the
 * listener for both pull-down and pull-up.
 */
package com.priraro.app.common;

import android.view.View;

import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;


/**
 * SmartRefreshLayout 界面 封装
 */
public abstract class SmartListFragment extends AndroidXLazyBaseFragment
        implements OnLoadMoreListener, OnRefreshListener {
    public SmartRefreshLayout refreshLayout;

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }
}

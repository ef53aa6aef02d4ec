package com.priraro.app.common;

import android.view.View;

import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.LoadMoreListener;
import unnamed.RefreshLayoutRef;
import unnamed.RefreshListener;

/**
 * SmartRefreshLayout 界面 封装
 */
public abstract class SmartListFragment extends AndroidXLazyBaseFragment
        implements LoadMoreListener, RefreshListener {
    public SmartRefreshLayout refreshLayout;

    @Override
    public void initView(View view) {
        // The superclass setup runs first. This fragment then handles both gestures itself.
        super.initView(view);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Empty by default. Subclasses override this and onRefresh to load data.
     */
    @Override
    public void onLoadMore(RefreshLayoutRef refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayoutRef refreshLayout) {

    }
}

/*
 * Runs a paged list fed by Page results. A pull-down, or the autoRefresh in lazyInit, reaches
 * onRefresh, which sets isRefresh before calling the subclass's loadDataFromServer; a pull-up
 * calls it without the flag. The subclass fetches the page named by getStartIndex and hands it to
 * showDatas, which stores it and closes the refresh or load-more indicator; showError closes both.
 */
package com.priraro.app.common;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priraro.app.R;
import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.priraro.app.base.api.Page;
import com.priraro.app.base.mvp.ErrorMsg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;


/**
 * SmartRefreshLayout与RecycleView结合的Fragment
 */
public abstract class SmartPageQuickAdapterFragment<T extends Page> extends AndroidXLazyBaseFragment
        implements OnLoadMoreListener, OnRefreshListener {
    public RecyclerView rvList;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Set by onRefresh and cleared by hideWaitDailog; while it is true, getStartIndex returns 1.
     */
    public boolean isRefresh;
    public T datas;

    @Override
    public int getLayoutID() {
        return R.layout.rv_pull_refresh;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // With auto load-more off, the next page loads only on an explicit pull-up, not on
        // reaching the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        rvList.setLayoutManager(createLayoutManager());
        rvList.setAdapter(getAdapter());
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        // autoRefresh animates the header and calls onRefresh, so the first load runs with
        // isRefresh set.
        refreshLayout.autoRefresh();
    }

    @Override
    public void bindEvent() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //给子类回调
                onQuickItemClick(adapter, view, position);
            }
        });
    }

    //子类可覆盖
    public void onQuickItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void showWaitDailog() {
    }

    @Override
    public void hideWaitDailog() {
        isRefresh = false;
    }

    //子类重写返回对应的LayoutManager
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    //内部方法调用,不可重写
    private RecyclerView.LayoutManager getLayoutManager() {
        if (layoutManager == null) {
            layoutManager = createLayoutManager();
        }
        return layoutManager;
    }

    //子类重写对应的Adapter
    public BaseQuickAdapter getAdapter() {
        return null;
    }

    public abstract void loadDataFromServer();

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadDataFromServer();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        loadDataFromServer();
    }

    /**
     * Example: with page 2 stored and no refresh running, the result is datas.getNextPage();
     * during a refresh, or before any page arrives, it is 1.
     */
    public int getStartIndex() {
        if (!isRefresh && datas != null) {
            return datas.getNextPage();
        }
        return 1;
    }

    @Override
    public void showError(ErrorMsg msg) {
        super.showError(msg);
        // The running action is not tracked, so both indicators are closed as failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    public void showDatas(T datas) {
        // A null page is ignored, leaving the stored data and the indicators as they were.
        if (datas == null) {
            return;
        }
        this.datas = datas;
        // A page numbered 1 counts as a refresh whatever started the request, so the list also
        // jumps back to the top.
        if (datas.getCurrentPage() == 1) {
            refreshSuccess();
            rvList.scrollToPosition(0);
            refreshLayout.finishRefresh(true);
        } else {
            loadMoreSuccess();
            refreshLayout.finishLoadMore(true);
        }
        // Without a next page the footer enters its no-more-data state, which stops further
        // pull-ups from loading.
        if (!datas.isHasNext()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public abstract void refreshSuccess();

    public abstract void loadMoreSuccess();
}

/*
 * Runs a paged list of shelve items in a pull-to-refresh layout, using one lazily made
 * ShelveItemsAdapter. The autoRefresh in lazyInit and each pull-down reach onRefresh, which sets
 * isRefresh and calls the subclass's loadDataFromServer; a pull-up calls it without the flag. The
 * subclass fetches the page named by getStartIndex and passes the Page to showDatas, which stores
 * it and closes the matching indicator; showError closes both.
 */
package com.priraro.app.common;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priraro.app.R;
import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.priraro.app.base.api.Page;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.utils.LogTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;


/**
 * SmartRefreshLayout与RecycleView结合的Fragment
 */
public abstract class SmartPageShelveItemsFragment<T extends Page> extends AndroidXLazyBaseFragment
        implements OnLoadMoreListener, OnRefreshListener {
    public RecyclerView rvList;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * True from onRefresh until hideWaitDailog; while set, getStartIndex ignores the stored page
     * and returns 1.
     */
    public boolean isRefresh;
    public T datas;
    /**
     * Made on the first getAdapter call and returned by every later one, so subclasses can reach
     * the list's adapter through either.
     */
    public ShelveItemsAdapter shelveItemsAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.rv_pull_refresh;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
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
        // autoRefresh triggers onRefresh, so the initial load takes the refresh path and
        // getStartIndex returns 1 for it.
        refreshLayout.autoRefresh();
    }

    @Override
    public void bindEvent() {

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
    public RecyclerView.Adapter getAdapter() {
        if (shelveItemsAdapter == null) {
            shelveItemsAdapter = new ShelveItemsAdapter();
        }
        return shelveItemsAdapter;
    }

    public abstract void loadDataFromServer();

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        LogTools.d("onLoadMore:!!!!!!!");
        loadDataFromServer();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LogTools.d("onRefresh:!!!!!!!");
        isRefresh = true;
        loadDataFromServer();
    }

    public int getStartIndex() {
        // Example: once a page with currentPage 3 is stored and no refresh is running, the next
        // request uses datas.getNextPage(); a pull-down brings it back to 1.
        if (!isRefresh && datas != null) {
            return datas.getNextPage();
        }
        return 1;
    }

    @Override
    public void showError(ErrorMsg msg) {
        super.showError(msg);
        // Both indicators are closed as failed, since the failing action is not recorded.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    public void showDatas(T datas) {
        // Null input changes nothing: neither datas nor the indicators are touched.
        if (datas == null) {
            return;
        }
        this.datas = datas;
        // Page 1 always counts as a refresh, so the list scrolls to the top and the header closes;
        // later pages close the footer instead.
        if (datas.getCurrentPage() == 1) {
            refreshSuccess();
            rvList.scrollToPosition(0);
            refreshLayout.finishRefresh(true);
        } else {
            loadMoreSuccess();
            refreshLayout.finishLoadMore(true);
        }
        // A last page switches the footer to no more data, after which a pull-up no longer loads.
        if (!datas.isHasNext()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public abstract void refreshSuccess();

    public abstract void loadMoreSuccess();

    //子类可覆盖
    public void onQuickItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}

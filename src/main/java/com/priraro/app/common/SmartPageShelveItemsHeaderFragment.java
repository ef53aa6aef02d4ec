/*
 * Runs a paged list whose adapter carries a header view supplied by layoutHeaderView. initView
 * fetches the adapter through getAdapter, casts it to HeaderShelveItemsAdapter, installs the
 * header and only then attaches it. lazyInit starts with a direct loadDataFromServer call; a
 * pull-down sets isRefresh first and a pull-up does not. The subclass uses getStartIndex to choose
 * the page and reports results through showDatas, or failures through showError.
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
import com.priraro.app.base.tree.HeaderShelveItemsAdapter;
import com.priraro.app.utils.LogTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;


/**
 * SmartRefreshLayout与RecycleView结合的Fragment
 */
public abstract class SmartPageShelveItemsHeaderFragment<T extends Page> extends AndroidXLazyBaseFragment
        implements OnLoadMoreListener, OnRefreshListener {
    public RecyclerView rvList;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Only onRefresh sets this and hideWaitDailog clears it; getStartIndex returns 1 while it is
     * true.
     */
    public boolean isRefresh;
    public T datas;
    public HeaderShelveItemsAdapter shelveItemsAdapter;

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
        // A subclass that overrides getAdapter must still return a HeaderShelveItemsAdapter, or
        // this cast throws.
        HeaderShelveItemsAdapter adaper = (HeaderShelveItemsAdapter) getAdapter();
        adaper.setHeaderView(layoutHeaderView());
        rvList.setAdapter(adaper);
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        // There is no refresh animation and isRefresh stays false here; if no page has been
        // stored, getStartIndex still gives 1 because datas is null.
        loadDataFromServer();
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
        // Created on the first call and reused afterwards, so initView and subclasses share one
        // adapter.
        if (shelveItemsAdapter == null) {
            shelveItemsAdapter = new HeaderShelveItemsAdapter();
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
        // Example: with page 1 stored and no refresh running, a pull-up requests
        // datas.getNextPage(); after a pull-down it is 1 until hideWaitDailog runs.
        if (!isRefresh && datas != null) {
            return datas.getNextPage();
        }
        return 1;
    }

    @Override
    public void showError(ErrorMsg msg) {
        super.showError(msg);
        // Failure closes both the header and the footer, as the pending action is not tracked.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    public void showDatas(T datas) {
        // A null page leaves datas and both indicators unchanged.
        if (datas == null) {
            return;
        }
        this.datas = datas;
        // Current page 1 is handled as a refresh and scrolls to the top; any other page closes the
        // load-more footer instead.
        if (datas.getCurrentPage() == 1) {
            refreshSuccess();
            rvList.scrollToPosition(0);
            refreshLayout.finishRefresh(true);
        } else {
            loadMoreSuccess();
            refreshLayout.finishLoadMore(true);
        }
        // No next page puts the footer into its no-more-data state, so later pull-ups do not load.
        if (!datas.isHasNext()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public abstract void refreshSuccess();

    public abstract void loadMoreSuccess();

    public abstract View layoutHeaderView();

    //子类可覆盖
    public void onQuickItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}

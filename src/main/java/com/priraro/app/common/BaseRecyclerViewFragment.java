/*
 * Hosts a vertical list inside a pull-to-refresh layout and keeps one PageParam that tracks which
 * page to ask for next. A pull-down resets the counter and calls requestRefreshData, and a pull-up
 * passes the current counter to requestMoreData. Subclasses then call addAdaterData with the rows
 * and one of the four finish methods to stop the spinner. addAdaterData casts to the
 * ShelveItemsAdapter created in initView.
 */
package com.priraro.app.common;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;


/**
 *  RecyclerView 界面 封装
 */
public abstract class BaseRecyclerViewFragment extends BaseMvpFragment {

    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView rvList;
    /**
     * Shared by both listeners and by addAdaterData. Example: two loaded batches leave page 3 and
     * index 2, and a pull-down resets them to 1 and 0.
     */
    public PageParam nextPageParam = new PageParam();

    public RecyclerView.Adapter getAdapter() {
        return rvList.getAdapter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pull_refresh_rv;
    }

    @Override
    public void initView(View view) {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reset comes before the request, so a refresh always passes page 1 to the
                // subclass.
                nextPageParam.refresh();
                requestRefreshData(nextPageParam);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestMoreData(nextPageParam);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        ShelveItemsAdapter adapter = new ShelveItemsAdapter();
        rvList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load uses the counter as it stands, which is page 1 on a new instance, without
        // resetting it.
        requestRefreshData(nextPageParam);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void processClick(View view) {

    }

    public abstract void requestRefreshData(PageParam nextPageParam);

    public abstract void requestMoreData(PageParam nextPageParam);


    public void addAdaterData(List<TreeItem> datas) {
        // Counters advance before the items are added, even for an empty list: after the first
        // batch, page is 2 and index is 1. A page-1 batch replaces the rows, later pages append.
        // The cast relies on the adapter set in initView.
        boolean firstPage = nextPageParam.page == 1;
        nextPageParam.add();
        ShelveItemsAdapter adapter = (ShelveItemsAdapter) rvList.getAdapter();
        if (firstPage) {
            adapter.setNewData(datas);
        } else {
            adapter.addItems(datas);
        }
    }

    public void refreshSuccess() {
        // Closes the refresh after a 1000 ms delay as a success; FALSE as the third argument marks
        // that more data may follow.
        mRefreshLayout.finishRefresh(1000, true, Boolean.FALSE);
    }

    public void refreshFailed() {
        mRefreshLayout.finishRefresh(0, false, Boolean.FALSE);
    }

    public void loadMoreSuccess() {
        // The load-more footer follows the same pattern: success closes it after 1000 ms, failure
        // closes it at once.
        mRefreshLayout.finishLoadMore(1000,true,false);
    }

    public void loadMoreFailed() {
        mRefreshLayout.finishLoadMore(0,false,false);
    }

    /**
     * A paging counter with a 1-based page and a 0-based index; add and refresh move both
     * together, keeping index one below page.
     */
    public static class PageParam {
        public int page = 1;
        public int index = 0;

        private void add() {
            page += 1;
            index += 1;
        }

        private void refresh() {
            page = 1;
            index = 0;
        }

        public int getIndex() {
            return index;
        }

        public int getPage() {
            return page;
        }
    }
}

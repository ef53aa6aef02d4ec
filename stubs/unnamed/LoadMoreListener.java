// Stand-in for SmartRefreshLayout 1.x's listener.OnLoadMoreListener.
package unnamed;

public interface LoadMoreListener {
    void onLoadMore(RefreshLayoutRef refreshLayout);
}

// Stand-in for SmartRefreshLayout 1.x's listener.OnRefreshListener.
package unnamed;

public interface RefreshListener {
    void onRefresh(RefreshLayoutRef refreshLayout);
}

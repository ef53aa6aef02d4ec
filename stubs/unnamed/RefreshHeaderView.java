// Stand-in for SmartRefreshLayout 1.x's api.RefreshHeader: the view shown above the content while
// it is pulled down and while the layout refreshes.
package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeaderView {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayoutRef layout, RefreshState oldState, RefreshState newState);

    void onFinish(RefreshLayoutRef layout, boolean success);
}

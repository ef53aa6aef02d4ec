// Stand-in for SmartRefreshLayout 1.x's api.RefreshFooter: the view shown below the content while
// it is pulled up and while the layout loads more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    void onFinish(RefreshLayout layout, boolean success);

    /**
     * Shows that all data is loaded. Returns true when the footer can show it.
     */
    boolean setNoMoreData(boolean noMoreData);
}

// Stand-in for SmartRefreshLayout 1.x's api.RefreshHeader: the view shown above the content while
// it is pulled down and while the layout refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    void onFinish(RefreshLayout layout, boolean success);
}

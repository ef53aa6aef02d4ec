// Stand-in for SmartRefreshLayout 1.x's api.DefaultRefreshHeaderCreator: makes the header of each
// SmartRefreshLayout that has none of its own.
package unnamed;

import android.content.Context;

public interface DefaultHeaderCreator {
    RefreshHeaderView createRefreshHeader(Context context, RefreshLayoutRef layout);
}

// Stand-in for SmartRefreshLayout 1.x's api.DefaultRefreshFooterCreator: makes the footer of each
// SmartRefreshLayout that has none of its own.
package unnamed;

import android.content.Context;

public interface DefaultFooterCreator {
    RefreshFooterView createRefreshFooter(Context context, RefreshLayoutRef layout);
}

// Stand-in for ConvenientBanner 2.x com.bigkoo.convenientbanner.holder.CBViewHolderCreator: makes the holder
// for each page, over a view inflated from getLayoutId().
package unnamed;

import android.view.View;

public interface HolderCreator {
    BannerViewHolder createHolder(View itemView);

    int getLayoutId();
}

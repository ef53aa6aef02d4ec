// Stand-in for youth5201314 Banner 1.4.x com.youth.banner.Transformer: page transformer classes that
// Banner.setBannerAnimation instantiates.
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BannerTransformers {

    /**
     * The plain slide: pages move side by side with no extra effect.
     */
    public static final Class<? extends ViewPager.PageTransformer> DEFAULT = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}

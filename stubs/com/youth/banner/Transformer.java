// Stand-in for youth5201314 Banner 1.4.x com.youth.banner.Transformer: page transformer classes that
// Banner.setBannerAnimation instantiates.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {

    /**
     * The plain slide: pages move side by side with no extra effect.
     */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}

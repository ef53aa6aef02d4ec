// Stand-in for youth5201314 Banner 1.4.x com.youth.banner.transformer.DefaultTransformer: the plain
// slide, which leaves each page as the ViewPager places it.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}

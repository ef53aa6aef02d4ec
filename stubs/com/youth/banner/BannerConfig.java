// Stand-in for youth5201314 Banner 1.4.x com.youth.banner.BannerConfig (indicator gravity values).
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}

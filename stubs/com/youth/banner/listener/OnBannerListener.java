// Stand-in for youth5201314 Banner 1.4.x com.youth.banner.listener.OnBannerListener.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position index into the list given to setImages/update
     */
    void OnBannerClick(int position);
}

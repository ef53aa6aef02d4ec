/*
 * Pairs a presenter that loads a banner advert for a location type with a view that displays the
 * returned BannerDTO.
 */
package com.priraro.app.common.upload;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.home.api.dto.BannerDTO;

public interface AdvertContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取广告
         */
        void getAdvert(String locationType);
    }

    interface View extends BaseContract.BaseView {

        /**
         * 显示广告栏
         */
        void showAdvert(BannerDTO dto);
    }
}

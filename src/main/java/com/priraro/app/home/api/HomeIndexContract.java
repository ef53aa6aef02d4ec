/*
 * MVP contract for the home screen: getHomeIndex is the presenter's request, and showHomeIndex is
 * the view's callback that receives a HomeIndexDTO.
 */
package com.priraro.app.home.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.home.api.dto.HomeIndexDTO;

public interface HomeIndexContract{

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getHomeIndex();

    }

    interface View extends BaseContract.BaseView {

        void showHomeIndex(HomeIndexDTO homeInfo);

    }

}

/*
 * Pairs the view and presenter for the custom service list: the view calls getCustomService, and
 * the presenter answers through showCustomServices.
 */
package com.priraro.app.wares.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.wares.api.pojo.CustomService;

public interface CustomServiceContract {

    interface View extends BaseContract.BaseView {
        void showCustomServices(CustomService data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCustomService();
    }
}

/*
 * Pairs an update presenter that fetches update data with a view that receives that data as an
 * UpdateModel.
 */
package com.priraro.app.common.update;

import com.priraro.app.base.mvp.BaseContract;

/**
 * 检查更新
 */
public interface UpdateContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取更新相关
         */
        void getUpdate();

    }

    interface View extends BaseContract.BaseView {

        /**
         * 显示更新信息
         */
        void showUpdateInfo(UpdateModel updateModel);
    }
}

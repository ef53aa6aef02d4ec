/*
 * Member service listing: getUserVipService sends the request with no arguments, and the view
 * displays the ServiceList that comes back as one object.
 */
package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.mine.bean.ServiceList;

/**
 * 会员全部服务接口
 */
public interface MemberServiceContract {

    interface View extends BaseContract.BaseView {
        /**
         * 显示会员全部服务信息
         */
        void showService(ServiceList serviceList);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 发送请求
         */
        void getUserVipService();
    }
}

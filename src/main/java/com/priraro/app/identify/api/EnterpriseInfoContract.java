/*
 * Pairs a view that receives one EnterpriseInfo with a presenter whose argument-free
 * enterpriseInfo call loads it.
 */
package com.priraro.app.identify.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.identify.bean.EnterpriseInfo;

public interface EnterpriseInfoContract {

    //视图
    interface View extends BaseContract.BaseView {
        void showResult(EnterpriseInfo enterpriseInfo);
    }

    //业务逻辑
    interface Presenter extends BaseContract.BasePresenter<View> {
        void enterpriseInfo();
    }
}

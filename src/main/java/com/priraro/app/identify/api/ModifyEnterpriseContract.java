/*
 * Pairs a view that gets the reply text with a presenter that submits a changed phone number and
 * address together with a verification code.
 */
package com.priraro.app.identify.api;

import com.priraro.app.base.mvp.BaseContract;

public interface ModifyEnterpriseContract {

    //视图
    interface View extends BaseContract.BaseView {
        void showResult(String result);
    }

    //业务逻辑
    interface Presenter extends BaseContract.BasePresenter<View> {
        void modifyAuthentication(String mobilePhone, String addressCity, String addressProvince, String addressRegion, String detailAddress,String verifyCode);
    }
}

/*
 * Declares the view and presenter sides of the enterprise authentication screen. The presenter
 * takes address, license and company details plus a license image path, and reports back through
 * showResult or the base view's error display.
 */
package com.priraro.app.identify.api;

import com.priraro.app.base.mvp.BaseContract;

public interface AuthenticationContract {

    //视图
    interface View extends BaseContract.BaseView {
        /**
         * result is the reply body as a plain String.
         */
        void showResult(String result);
    }

    //业务逻辑
    interface Presenter extends BaseContract.BasePresenter<View> {
        void doAuthentication(String addressCity, String addressProvince,
                              String addressRegion, String businessLicenseNum,
                              String companyName, String companySize,
                              String detailAddress, String businessLicensePath);
    }
}

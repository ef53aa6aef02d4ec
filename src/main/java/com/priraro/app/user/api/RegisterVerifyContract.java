package com.priraro.app.user.api;

import com.priraro.app.base.mvp.BaseContract;

public interface RegisterVerifyContract {

    interface View extends BaseContract.BaseView {

        void showVerifyInfo(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * btnRegisterType is passed through as a String; this step takes no nickname or label.
         */
        void verifyInfo(String cellPhone, String vercode, String newPassword, String newPasswordAgain,String btnRegisterType);

    }

}

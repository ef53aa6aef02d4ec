package com.priraro.app.user.api;

import com.priraro.app.base.mvp.BaseContract;

public interface RegisterVerifyContract {

    interface View extends BaseContract.BaseView {

        void showVerifyInfo(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * The nickname is taken but not sent at this step, and no label is taken.
         */
        void verifyInfo(String cellPhone, String nickName, String vercode, String newPassword,String newPasswordAgain);

    }

}

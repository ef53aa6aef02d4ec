package com.priraro.app.user.api;

import com.priraro.app.base.mvp.BaseContract;

public interface ModifyPasswordContract {

    interface View extends BaseContract.BaseView {

        void showModifyResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * Takes the bound phone and its code plus the new password once; no old password is asked.
         */
        void modifyPassword(String cellPhone, String vercode, String newPassword);




    }

}

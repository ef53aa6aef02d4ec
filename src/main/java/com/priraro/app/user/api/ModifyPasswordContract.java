package com.priraro.app.user.api;

import com.priraro.app.base.mvp.BaseContract;

public interface ModifyPasswordContract {

    interface View extends BaseContract.BaseView {

        void showModifyResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * Takes the old password plus the new one twice for confirmation.
         */
        void modifyPassword(String oldPassword, String newPassword, String newPasswordAgain);




    }

}

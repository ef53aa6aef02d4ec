/*
 * Resets a password: the presenter takes the phone, the code and the new password twice, and the
 * view receives the result as a string.
 */
package com.priraro.app.user.api;

import com.priraro.app.base.mvp.BaseContract;

public interface ForgetPasswordContract {

    interface View extends BaseContract.BaseView {

        void showForgetResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void forgetPassword(String cellPhone, String vercode, String newPassword, String newPasswordAgain);

    }

}

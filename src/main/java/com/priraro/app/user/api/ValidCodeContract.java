/*
 * Requests a verification code for a phone. The loginType argument is NO_LOGIN_TYPE (0) or
 * LOGIN_TYPE (1), and the view receives the result string.
 */
package com.priraro.app.user.api;

import com.priraro.app.base.mvp.BaseContract;

public interface ValidCodeContract {

    interface View extends BaseContract.BaseView {
        int NO_LOGIN_TYPE = 0;
        int LOGIN_TYPE = 1;

        void showValidCode(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getValidCode(String cellPhone, int loginType);


    }

}

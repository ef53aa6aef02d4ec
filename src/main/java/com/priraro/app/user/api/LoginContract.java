/*
 * Login by password or by phone and verification code; both presenter calls report back through
 * showLoginInfo.
 */
package com.priraro.app.user.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.user.bean.LoginInfo;

public interface LoginContract {

    interface View extends BaseContract.BaseView {

        void showLoginInfo(LoginInfo info);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void login(String loginName, String loginPwd);

        /**
         * login by phone and code
         * @param cellPhone
         * @param vercode
         */
        void loginPhoneCode(String cellPhone, String vercode);



    }

}

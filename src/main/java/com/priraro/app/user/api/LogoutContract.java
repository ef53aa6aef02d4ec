/*
 * Logout call with a success-only callback on the view.
 */
package com.priraro.app.user.api;

import com.priraro.app.base.mvp.BaseContract;

public interface LogoutContract {

    interface View extends BaseContract.BaseView {

        void logoutSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {



        void logout();

    }

}

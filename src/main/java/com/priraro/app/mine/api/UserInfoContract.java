/*
 * User profile lookup: the presenter fetches the profile with no arguments, and the view receives
 * a UserInfo object from the user bean package.
 */
package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.user.bean.UserInfo;

public interface UserInfoContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 列出用户的个人信息
         */
        void getUserInfo();
    }

    interface View extends BaseContract.BaseView {
        /**
         * 个人信息
         */
        void showUserInfo(UserInfo userInfo);
    }
}

/*
 * Profile update: the presenter sends the position, user name, nickname and avatar image path, all
 * as strings, and the view receives the outcome as a string.
 */
package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;

public interface ModifyUserInfoContract {
    interface View extends BaseContract.BaseView {
        /**
         * 修改信息记录
         */
        void showResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 修改个人信息
         */
        void modifyUserInfo(String position,String userName ,String userNick ,String avatarImgPath);
    }
}

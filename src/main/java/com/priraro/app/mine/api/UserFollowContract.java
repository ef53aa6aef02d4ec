/*
 * The presenter takes a lawyer id as a long, and the view receives the outcome of the follow
 * request as a string.
 */
package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;

public interface UserFollowContract {
    interface View extends BaseContract.BaseView {
        /**
         * 关注用户信息
         */
        void showResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 关注/取消关注
         */
        void followLawyer(long lawyerId);
    }
}

/*
 * Member status lookup: the presenter takes no arguments, and the view receives the status as a
 * plain string rather than a typed object.
 */
package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;

public interface MemberStatusContract {
    interface View extends BaseContract.BaseView {
        /**
         * 显示会员状态
         */
        void showStatus(String status);
    }

    interface Presenter extends BaseContract.BasePresenter<MemberStatusContract.View> {
        /**
         * 会员状态
         */
        void getMemberStatus();
    }
}

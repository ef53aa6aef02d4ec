package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;

/**
 * Feedback carries uuid, realName, mobile and idCode. The view gets a string result.
 */
public interface FeedbackContract {
    interface View extends BaseContract.BaseView {
        /**
         * 显示反馈结果
         */
        void showResult(String startTime);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 发送反馈
         */
        void feedback(String uuid, String realName, String mobile,String idCode);

    }
}

package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;

/**
 * Feedback carries the text, mobile, picture path and user name. The view gets a string result.
 */
public interface FeedbackContract {
    interface View extends BaseContract.BaseView {
        /**
         * 显示反馈结果
         */
        void showResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 发送反馈
         */
        void feedback(String feedback, String mobile, String picPath,String userName);

    }
}

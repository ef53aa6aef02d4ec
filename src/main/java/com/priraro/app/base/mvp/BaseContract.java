/*
 * Defines the MVP pairing: a presenter binds a view of type T through attachView and releases it
 * through detachView. The view offers a wait indicator and error display that takes an ErrorMsg.
 */
package com.priraro.app.base.mvp;

public interface BaseContract {
    /**
     * MVP Presenter接口
     */
    interface BasePresenter<T> {
        int DEFAULT_ERROR_CODE = 0;

        void attachView(T view);

        void detachView();
    }

    /**
     * MVP View接口
     */
    interface BaseView {
        /**
         * 显示处理中状态
         */
        void showWaitDailog();

        /**
         * 隐藏处理中状态
         */
        void hideWaitDailog();

        /**
         * 错误消息显示
         */
        void showError(ErrorMsg errorMsg);

    }
}

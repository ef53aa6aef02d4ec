/*
 * Defines the view callback and presenter request for fetching the instant-messaging token.
 */
package com.priraro.app.im.api;

import com.priraro.app.base.mvp.BaseContract;

public interface IMTokenContract {
    interface View extends BaseContract.BaseView {
        void showImToken(String imToken);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getImToken();
    }
}

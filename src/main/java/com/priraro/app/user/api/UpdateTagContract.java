/*
 * Updates the user's labels, sent as one string, and reports the result string to the view.
 */
package com.priraro.app.user.api;

import com.priraro.app.base.mvp.BaseContract;

public interface UpdateTagContract {

    interface View extends BaseContract.BaseView {

        void showResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void updateTag(String labelIds);

    }

}

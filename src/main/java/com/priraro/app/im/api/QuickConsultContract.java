/*
 * Defines the view callback and presenter request for looking up the chat target user of an
 * order's quick consult.
 */
package com.priraro.app.im.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.im.api.pojo.ImUser;

public interface QuickConsultContract {
    interface View extends BaseContract.BaseView {
        void showTargetUser(ImUser user);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTargetUser(String orderId);
    }
}

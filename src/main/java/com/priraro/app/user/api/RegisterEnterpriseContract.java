/*
 * Sends the final registration. TradeTagsFragment passes -1 as labelId when the user selected no
 * tag, and showRegisterInfo receives the outcome.
 */
package com.priraro.app.user.api;

import com.priraro.app.base.mvp.BaseContract;

public interface RegisterEnterpriseContract {

    interface View extends BaseContract.BaseView {

        void showRegisterInfo(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void register(String cellPhone, String nickName, String vercode, String newPassword, String newPasswordAgain,long labelId);

    }

}

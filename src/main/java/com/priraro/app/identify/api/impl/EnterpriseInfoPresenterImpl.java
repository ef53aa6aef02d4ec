/*
 * Fetches the current enterprise information with a GET request, parses the reply into an
 * EnterpriseInfo and hands it to the view, with a wait dialog shown for the duration. Callbacks
 * run on the main thread and stop with the owner's lifecycle. Both outcomes check that a view is
 * still attached before touching it.
 */
package com.priraro.app.identify.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.identify.api.EnterpriseInfoContract;
import com.priraro.app.identify.bean.EnterpriseInfo;
import com.priraro.app.user.api.ApiInfo;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class EnterpriseInfoPresenterImpl extends BasePresenterImpl<EnterpriseInfoContract.View> implements EnterpriseInfoContract.Presenter {
    /**
     * 此请求的管理者
     */
    public LifecycleOwner owner;

    public EnterpriseInfoPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void enterpriseInfo() {
        if (mView == null) {
            return;
        }
        mView.showWaitDailog();
        // Any failure, whether in the network call or in parsing the reply, is shown as code 10001
        // carrying the exception's message.
        RxHttp.get(ApiInfo.ULR_AUTHEN_INFO).asResponse(EnterpriseInfo.class).as(RxLife.asOnMain(owner)).subscribe(msg -> onSucess(msg), r -> {
            showError(10001, r.getMessage());
        });
    }


    /**
     * 成功
     *
     * @param enterpriseInfo
     */
    private void onSucess(EnterpriseInfo enterpriseInfo) {
        if (mView != null) {
            mView.hideWaitDailog();
            mView.showResult(enterpriseInfo);
        }
    }

    /**
     * 失败
     *
     * @param message
     */
    private void showError(int code, String message) {
        if (mView != null) {
            mView.hideWaitDailog();
            ErrorMsg errorMsg = new ErrorMsg();
            errorMsg.setErrorCode(code + "");
            errorMsg.setErrorMessage(message);
            mView.showError(errorMsg);
        }
    }
}

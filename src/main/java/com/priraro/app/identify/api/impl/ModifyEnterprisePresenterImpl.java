/*
 * Validates and posts a change to the enterprise's phone number and address, guarded by a
 * verification code, and passes the reply text to the view. It shows the wait dialog before
 * validating. Validation failures, request failures and success then all hide it through showError
 * or onSucess.
 */
package com.priraro.app.identify.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.identify.api.ModifyEnterpriseContract;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.utils.StringTools;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class ModifyEnterprisePresenterImpl extends BasePresenterImpl<ModifyEnterpriseContract.View> implements ModifyEnterpriseContract.Presenter {
    /**
     * 此请求的管理者
     */
    public LifecycleOwner owner;

    public ModifyEnterprisePresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void modifyAuthentication(String mobilePhone, String addressCity, String addressProvince, String addressRegion, String detailAddress,String verifyCode) {
        if (mView == null) {
            return;
        }
        mView.showWaitDailog();
        // Rejects the request only when phone, city, province and detail address are all empty.
        // addressRegion does not count, so a filled region alone still fails with code 404.
        if ((StringTools.isEmpty(mobilePhone)&& StringTools.isEmpty(addressCity)&& StringTools.isEmpty(addressProvince)&&  StringTools.isEmpty(detailAddress))) {
            showError(404,"缺少修改内容");
            return;
        }

        // The verification code is checked after the content, so when both are missing the user
        // sees the missing-content message first.
        if (StringTools.isEmpty(verifyCode)) {
            showError(404, "请输入验证码");
            return;
        }


        RxHttp request = RxHttp.postForm(ApiInfo.ULR_MODIFY_AUTHEN);//请求类
        // All six values are added whatever was filled in.
        request.add("mobilePhone", mobilePhone);
        request.add("addressCity", addressCity);
        request.add("addressProvince", addressProvince);
        request.add("addressRegion", addressRegion);
        request.add("detailAddress", detailAddress);
        request.add("verifyCode", verifyCode);
        // Failures arrive as code 10001 on the main thread, and no callback runs after owner's
        // lifecycle has ended.
        request.asResponse(String.class).as(RxLife.asOnMain(owner)).subscribe(msg -> onSucess(msg), r -> {
            showError(10001, r.getMessage());
        });
    }

    /**
     * 成功
     *
     * @param result
     */
    private void onSucess(String result) {
        if (mView != null) {
            mView.hideWaitDailog();
            mView.showResult(result);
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

/*
 * Checks the authentication form and sends it as a form post with the license image attached, then
 * routes the reply to the view. doAuthentication shows the wait dialog first, so every exit after
 * that goes through onSucess or showError, and both of them hide the dialog again. When no view is
 * attached, nothing happens at all. The owner given to the constructor bounds how long the
 * request's callbacks run.
 */
package com.priraro.app.identify.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.identify.api.AuthenticationContract;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.utils.StringTools;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class AuthenticationPresenterImpl extends BasePresenterImpl<AuthenticationContract.View> implements AuthenticationContract.Presenter {
    /**
     * 此请求的管理者
     */
    public LifecycleOwner owner;

    public AuthenticationPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void doAuthentication(String addressCity, String addressProvince,
                                 String addressRegion, String businessLicenseNum,
                                 String companyName, String companySize,
                                 String detailAddress, String businessLicensePath) {
        if (mView == null) {
            return;
        }
        mView.showWaitDailog();
        // Fields are checked in this order, and only the first empty one is reported, with code
        // 404. That report also hides the dialog shown above.
        if (StringTools.isEmpty(addressCity)) {
            showError(404, "缺少所在城市");
            return;
        }
        if (StringTools.isEmpty(addressProvince)) {
            showError(404, "缺少所在省份");
            return;
        }
        if (StringTools.isEmpty(addressRegion)) {
            showError(404, "缺少所在区/县");
            return;
        }
        if (StringTools.isEmpty(businessLicenseNum)) {
            showError(404, "缺少营业执照号码");
            return;
        }
        if (StringTools.isEmpty(companyName)) {
            showError(404, "缺少企业名称");
            return;
        }
        if (StringTools.isEmpty(companySize)) {
            showError(404, "缺少公司规模");
            return;
        }
        if (StringTools.isEmpty(detailAddress)) {
            showError(404, "缺少详细地址");
            return;
        }
        RxHttp request = RxHttp.postForm(ApiInfo.ULR_AUTHENTICATION);//请求类
        request.add("addressCity", addressCity);
        request.add("addressProvince", addressProvince);
        request.add("addressRegion", addressRegion);
        // The license number goes out under the key businessLisNum, not under the parameter's
        // name.
        request.add("businessLisNum", businessLicenseNum);
        request.add("companyName", companyName);
        request.add("companySize", companySize);
        request.add("detailAddress", detailAddress);
        // The file at businessLicensePath is attached as the part named uploadFile.
        request.addFile("uploadFile", new File(businessLicensePath));
        // RxLife delivers both callbacks on the main thread and drops them once owner's lifecycle
        // ends. Any request failure is reported as code 10001 with the exception's message.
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
            // The int code is turned into text, so 404 becomes "404".
            errorMsg.setErrorCode(code + "");
            errorMsg.setErrorMessage(message);
            mView.showError(errorMsg);
        }
    }
}

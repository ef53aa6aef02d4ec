/*
 * Fetches the custom service list and hands it to the view, with a wait dialog shown in between.
 * The lifecycle-aware base class supplies owner and showError. Binding through RxLife.asOnMain
 * delivers results on the main thread and drops the request when the owner's lifecycle ends.
 */
package com.priraro.app.wares.api.impl;

import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.wares.api.ApiInfo;
import com.priraro.app.wares.api.CustomServiceContract;
import com.priraro.app.wares.api.pojo.CustomService;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class CustomServicePresenterImpl extends LifecyclePresenterImpl<CustomServiceContract.View> implements CustomServiceContract.Presenter {
    public CustomServicePresenterImpl(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * The view can be detached before the response arrives; in that case both the dialog close and
     * the delivery are skipped.
     */
    private void onSucess(CustomService mdata) {
        if (mView != null) {
            mView.hideWaitDailog();
            mView.showCustomServices(mdata);
        }
    }

    @Override
    public void getCustomService() {
        // With no view there is no request. The dialog opened next is closed in onSucess; on
        // failure, the base class's showError receives the throwable.
        if (mView == null) return;
        mView.showWaitDailog();

        String url = ApiInfo.URL_CUSTOM_SERVICE;
        RxHttp.get(url)
                .asResponse(CustomService.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(mdata -> onSucess(mdata), er -> showError(er));
    }
}

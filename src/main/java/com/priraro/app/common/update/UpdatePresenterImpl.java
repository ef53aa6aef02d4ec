/*
 * Requests the update description with a GET and hands the parsed UpdateModel to the view on the
 * main thread, with the subscription bound to the owner's lifecycle.
 */
package com.priraro.app.common.update;

import com.priraro.app.base.mvp.LifecyclePresenterImpl;

import androidx.lifecycle.LifecycleOwner;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;

public class UpdatePresenterImpl extends LifecyclePresenterImpl<UpdateContract.View>
        implements UpdateContract.Presenter {

    public UpdatePresenterImpl(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getUpdate() {
        // Without an attached view, no request is sent.
        if (mView == null) {
            return;
        }
        RxHttp.get("android-upgrade-version.json")
                .asResponse(UpdateModel.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(model -> {
                    // Checked again because the view may detach before the response arrives.
                    if (mView != null) {
                        mView.showUpdateInfo(model);
                    }
                }, error -> {
                    // Errors go to the inherited showError. No wait dialog is shown or hidden in
                    // this presenter.
                    showError(error);
                });
    }
}

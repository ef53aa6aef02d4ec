/*
 * Loads a banner for a location type. It validates the type, shows the wait dialog and sends a GET
 * whose URL is built from the type. On the main thread it then hides the dialog and passes the
 * BannerDTO to the view.
 */
package com.priraro.app.common.upload;

import com.priraro.app.base.api.ApiStatusCode;
import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.home.api.dto.BannerDTO;
import com.priraro.app.utils.StringTools;

import androidx.lifecycle.LifecycleOwner;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;

public class AdvertPresenterImpl extends LifecyclePresenterImpl<AdvertContract.View>
        implements AdvertContract.Presenter {

    public AdvertPresenterImpl(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getAdvert(String locationType) {
        if (mView == null) {
            return;
        }
        // A null or empty type is reported as a parameter error, and neither the dialog nor the
        // request is started.
        if (StringTools.isEmpty(locationType)) {
            showError(ApiStatusCode.PARAMS_IS_NULL, "locationType error");
            return;
        }
        mView.showWaitDailog();
        RxHttp.get(UrlTools.getRealUrl("api/index/getAdvert/", locationType))
                .asResponse(BannerDTO.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(dto -> {
                    // The dialog is hidden and the advert shown only if the view is still attached
                    // when the response comes back.
                    if (mView != null) {
                        mView.hideWaitDailog();
                        mView.showAdvert(dto);
                    }
                }, error -> {
                    showError(error);
                });
    }
}

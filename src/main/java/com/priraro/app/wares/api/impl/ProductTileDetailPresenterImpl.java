/*
 * Loads one product's detail by id and delivers either the detail or an error to the view, opening
 * a wait dialog first and closing it on each outcome. The owner passed in ties the request to a
 * lifecycle through RxLife, so callbacks run on the main thread.
 */
package com.priraro.app.wares.api.impl;

import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.utils.StringTools;
import com.priraro.app.wares.api.ApiInfo;
import com.priraro.app.wares.api.ProductTileDetailContract;
import com.priraro.app.wares.api.dto.ProductTileDetail;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class ProductTileDetailPresenterImpl extends BasePresenterImpl<ProductTileDetailContract.View> implements ProductTileDetailContract.Presenter {

    public LifecycleOwner owner;

    public ProductTileDetailPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    private void onSucess(ProductTileDetail mdata) {

        if (mView != null) {
            mView.hideWaitDailog();
            mView.showProductTileDetail(mdata);
        }
    }

    /**
     * Closes the dialog and wraps the code and message in an ErrorMsg, with the code as a string:
     * 404 becomes "404". Nothing happens when the view is gone.
     */
    private void showError(int code, String msg) {
        if (mView != null) {
            mView.hideWaitDailog();
            ErrorMsg errorMsg = new ErrorMsg();
            errorMsg.setErrorCode("" + code);
            errorMsg.setErrorMessage(msg);
            mView.showError(errorMsg);
        }
    }

    @Override
    public void getTileDetail(String productId) {
        if (mView == null) return;
        mView.showWaitDailog();
        // The dialog is already showing, so the empty-id case must go through showError to close
        // it. The 404 is set locally, and no request is sent.
        if (StringTools.isEmpty(productId)) {
            showError(404, "产品ID为空");
            return;
        }
        String url = ApiInfo.URL_CONTRACT_DETAIL;
        url = UrlTools.getRealUrl(url, productId);
        // Any failure is reported with code 10000 and the throwable's message, which can be null.
        RxHttp.postForm(url)
                .asResponse(ProductTileDetail.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(mdata -> onSucess(mdata), er -> showError(10000, er.getMessage()));
    }
}

/*
 * Pairs the view and presenter for one product's detail: getTileDetail takes a product id, and the
 * result comes back through showProductTileDetail.
 */
package com.priraro.app.wares.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.wares.api.dto.ProductTileDetail;

public interface ProductTileDetailContract {

    interface View extends BaseContract.BaseView {
        void showProductTileDetail(ProductTileDetail data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTileDetail(String productId);
    }
}

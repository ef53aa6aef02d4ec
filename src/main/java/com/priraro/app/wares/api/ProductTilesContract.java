/*
 * Pairs the view and presenter for tile lists at three levels. The implementation delivers the top
 * list and the leaf list through showTiles, and a class's second-level children through
 * showMenuTiles.
 */
package com.priraro.app.wares.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.wares.ProductTile;

import java.util.List;

public interface ProductTilesContract {
    interface View extends BaseContract.BaseView {
        void showTiles(List<ProductTile> contractTiles);
        void showMenuTiles(List<ProductTile> contractTiles);
    }


    interface Presenter extends BaseContract.BasePresenter<View> {
        void getChildMenuTiles(String classId);

        void getChildNodeTiles(String classId, String subId);
        void getContractDocTiles();
    }
}

/*
 * Loads product tile lists for three levels of the contract catalogue and turns each server entry
 * into a ProductTile before handing the list to the view. getContractDocTiles fetches the top
 * list, getChildMenuTiles a class's children, and getChildNodeTiles the entries under a class and
 * sub-class. The first and last report through showTiles and the middle one through showMenuTiles.
 * Each call opens a wait dialog that the success or error path closes, and the owner binding via
 * RxLife runs the callbacks on the main thread.
 */
package com.priraro.app.wares.api.impl;

import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.utils.StringTools;
import com.priraro.app.wares.ProductTile;
import com.priraro.app.wares.api.ApiInfo;
import com.priraro.app.wares.api.ProductTilesContract;
import com.priraro.app.wares.api.dto.ProductTileDTO;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

/**
 * 产品列表数据
 */
public class ProductTilesPresenterImpl extends BasePresenterImpl<ProductTilesContract.View> implements ProductTilesContract.Presenter {

    public LifecycleOwner owner;

    public ProductTilesPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }


    /**
     * Uses the same mapping as onSucess but sends the result to showMenuTiles. A null list only
     * closes the dialog, while an empty list delivers an empty tile list.
     */
    private void onMenuSucess(List<ProductTileDTO> mdata) {

        if (mView != null) {
            mView.hideWaitDailog();

            if (mdata != null) {
                List<ProductTile> tiles = new ArrayList<>();
                // Each entry is transformed in server order, so the tiles keep the response's
                // order.
                for (ProductTileDTO item : mdata) {
                    tiles.add(item.transform());
                }
                mView.showMenuTiles(tiles);
            }
        }
    }

    private void onSucess(List<ProductTileDTO> mdata) {

        if (mView != null) {
            mView.hideWaitDailog();

            if (mdata != null) {
                List<ProductTile> tiles = new ArrayList<>();
                for (ProductTileDTO item : mdata) {
                    tiles.add(item.transform());
                }
                mView.showTiles(tiles);
            }
        }
    }

    /**
     * The error code tells where a failure came from: 404 for an id that was missing before any
     * request, and 0, 1 or 2 for a failed top, child-menu or node request.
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
    public void getChildMenuTiles(String classId) {
        if (mView == null) {
            return;
        }

        mView.showWaitDailog();
        // Checked after the dialog opens, so showError is what closes it again.
        if (StringTools.isEmpty(classId)) {
            showError(404, "分类ID为空");
            return;
        }
        String url = ApiInfo.URL_CONTRACT_SECOND_LIST;
        url = UrlTools.getRealUrl(url, classId);
        RxHttp.postForm(url)
                .asList(ProductTileDTO.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(mdata -> onMenuSucess(mdata), er -> showError(1, er.getMessage()));
    }

    @Override
    public void getChildNodeTiles(String classId, String subId) {
        if (mView == null) return;
        mView.showWaitDailog();


        // Both ids are required. The class id is checked first, so when both are empty only the
        // class message is shown.
        if (StringTools.isEmpty(classId)) {
            showError(404, "分类ID为空");
            return;
        }
        if (StringTools.isEmpty(subId)) {
            showError(404, "分类subID为空");
            return;
        }
        String url = ApiInfo.URL_CONTRACT_LEVEL_LIST;
        // Both ids go into the URL, class id first and sub id second.
        url = UrlTools.getRealUrl(url, classId, subId);
        RxHttp.postForm(url)
                .asList(ProductTileDTO.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(mdata -> onSucess(mdata), er -> showError(2, er.getMessage()));
    }

    @Override
    public void getContractDocTiles() {
        if (mView == null) {
            return;
        }

        mView.showWaitDailog();
        // The top-level list takes no ids, so the path is used as it stands.
        String url = ApiInfo.URL_CONTRACT_ONE_LIST;
        RxHttp.postForm(url)
                .asList(ProductTileDTO.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(mdata -> onSucess(mdata), er -> showError(0, er.getMessage()));
    }
}

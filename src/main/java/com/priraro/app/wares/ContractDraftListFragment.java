/*
 * Shows a three-column grid of tiles for a sub id and an optional class id, loaded on lazy init
 * and reloaded by pull to refresh. Tapping a tile asks the detail presenter for that tile's
 * detail. When the detail arrives, the tile is found again in the adapter, and its product type
 * picks which purchase dialog opens. Tiles and details use separate presenters, each created on
 * first use and detached in onDestroyView. Errors from either presenter arrive in showError and
 * end the refresh as failed.
 */
package com.priraro.app.wares;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priraro.app.R;
import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.wares.adapter.TilesDoorAdapter;
import com.priraro.app.wares.api.ProductTileDetailContract;
import com.priraro.app.wares.api.ProductTilesContract;
import com.priraro.app.wares.api.dto.ProductTileDetail;
import com.priraro.app.wares.api.impl.ProductTileDetailPresenterImpl;
import com.priraro.app.wares.api.impl.ProductTilesPresenterImpl;
import com.priraro.app.wares.dialog.PurchaseDetailDialog;
import com.priraro.app.wares.dialog.PurchasePriceDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import unnamed.ToastHelper;

/***
 * 合同文书
 */
public class ContractDraftListFragment extends AndroidXLazyBaseFragment implements ProductTilesContract.View,
        ProductTileDetailContract.View, OnRefreshListener {

    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivAdImage)
    public ImageView ivAdImage;

    /**
     * Both ids are copied from the arguments in initData and sent together with every tile
     * request.
     */
    public String subId;
    public String classId;   //二级目录id

    public TilesDoorAdapter doorAdapter;
    public ProductTilesPresenterImpl tilesPresenter;
    public ProductTileDetailPresenterImpl detailPresenter;

    /**
     * This factory leaves "class_id" unset, so classId reads back as null and the request goes out
     * with a null class id.
     */
    public static ContractDraftListFragment newInstance(String subId) {
        ContractDraftListFragment fragment = new ContractDraftListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sub_id", subId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** @param classtType 二级目录类型 */
    public static ContractDraftListFragment newInstance(String subId,String classtType){
        ContractDraftListFragment fragment = new ContractDraftListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sub_id", subId);
        bundle.putString("class_id",classtType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_contract_write_list;
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * Only copies arguments; the first load waits for lazyInit.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            subId = bundle.getString("sub_id");
            classId = bundle.getString("class_id");
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Three columns laid out vertically, so seven tiles fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        doorAdapter = new TilesDoorAdapter();
        rvList.setAdapter(doorAdapter);

        // The touch listener turns the clicked position into the adapter's tile at that index,
        // which is the list last passed to setNewData.
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductTile tile = doorAdapter.getItem(position);
                openItem(tile);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // Load-more is off because one tile request returns the whole list; only pull to refresh
        // reloads it.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        // The first fetch happens here rather than in initData, so it runs only when the base
        // class triggers lazy init.
        getProductTiles();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != tilesPresenter) {
            tilesPresenter.detachView();
            tilesPresenter = null;
        }
        if (null != detailPresenter) {
            detailPresenter.detachView();
            detailPresenter = null;
        }
    }

    /**
     * Shared by the first load and by every pull to refresh, so both reuse the same presenter.
     */
    private void getProductTiles() {
        if (tilesPresenter == null) {
            tilesPresenter = new ProductTilesPresenterImpl(this);
            tilesPresenter.attachView(this);
        }
        // The class id is passed first and the sub id second.
        tilesPresenter.getChildNodeTiles(classId, subId);
    }

    private void getProductTileDetail(String productTileId) {
        if (detailPresenter == null) {
            detailPresenter = new ProductTileDetailPresenterImpl(this);
            detailPresenter.attachView(this);
        }
        detailPresenter.getTileDetail(productTileId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayoutRef) {
        getProductTiles();
    }

    @Override
    public void showError(ErrorMsg msg) {
        super.showError(msg);
        // Ends the refresh indicator as failed; without this a failed reload would leave the
        // header spinning.
        refreshLayout.finishRefresh(false);
    }

    /** 打开页面 */
    private void openItem(ProductTile item) {
        // The tile id is turned into a string for the detail request; the tile itself is found
        // again by product id when the answer comes back.
        getProductTileDetail(String.valueOf(item.getId()));
    }

    @Override
    public void showProductTileDetail(ProductTileDetail detail) {
        // A null detail shows a failure toast and stops, so no dialog opens.
        if (null == detail) {
            ToastHelper.show("获取产品信息失败");
            return;
        }

        // The dialog choice needs the tile's product type, which the detail does not carry; if a
        // refresh has replaced the list and the product is gone, the same failure toast is shown.
        ProductTile tile = doorAdapter.getProductById(detail.getProductId());
        if (null == tile) {
            ToastHelper.show("获取产品信息失败");
            return;
        }

        // Product type 1 opens the detail dialog; any other value, including 0, opens the price
        // dialog.
        if (tile.getProductType() == 1)
            PurchaseDetailDialog.showDetail(getActivity(), detail);
        else
            PurchasePriceDialog.showDetail(getActivity(), detail);

    }

    @Override
    public void showTiles(List<ProductTile> list) {
        //更新数据
        doorAdapter.setNewData(list);
        // Marks the refresh as successful once the new list is in the adapter.
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void showMenuTiles(List<ProductTile> list) {

    }
}

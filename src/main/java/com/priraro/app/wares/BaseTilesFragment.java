/*
 * Shows a header banner image over a three-column grid of product tiles, and opens the target of a
 * tile or of the banner through TileHelper. initView sets up the grid and its adapter. initData
 * empties the list and asks an advert presenter for the banner of getPageType, and showAdvert
 * stores the result and loads its image. A header tap follows the stored banner URL, and a grid
 * tap opens the tapped tile. Subclasses can override getPageType, bindHeaderViewPic, openItem and
 * updateItems to change the page.
 */
package com.priraro.app.wares;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.loader.ILoader;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.common.upload.AdvertContract;
import com.priraro.app.common.upload.AdvertPresenterImpl;
import com.priraro.app.home.api.dto.BannerDTO;
import com.priraro.app.home.pojo.BannerItem;
import com.priraro.app.utils.StringTools;
import com.priraro.app.wares.adapter.TilesDoorAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.GridDividerItemDecoration;

public class BaseTilesFragment extends BaseMvpFragment implements AdvertContract.View {

    public ImageView ivHeaderPic;

    public RecyclerView rvList;

    public TilesDoorAdapter doorAdapter;

    public AdvertContract.Presenter advertPresenter;

    /**
     * Null until showAdvert runs; processClick checks it, so a header tap before the banner
     * arrives does nothing.
     */
    public BannerItem bannerItem;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_tiles_door;
    }

    @Override
    public void bindEvent() {
        setViewClick(ivHeaderPic);
        // The touch listener reports adapter positions, and openItem(int) turns each one into its
        // tile.
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                openItem(position);
            }
        });
    }

    public void bindHeaderViewPic() {

    }

    @Override
    public void initData() {
        // Clears the grid before the banner request. updateItems uses doorAdapter, so initView
        // must already have run.
        updateItems(new ArrayList<>());
        getAdvert();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        rvList.setBackgroundColor(Color.WHITE);

        bindHeaderViewPic();

        //垂直滑动
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(manager);
        // The decoration is built with 1 as its second argument and draws the gray line shape
        // between grid cells.
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(getActivity(), 1);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gray_line));
        rvList.addItemDecoration(decoration);

        doorAdapter = new TilesDoorAdapter();
        rvList.setAdapter(doorAdapter);
    }

    /**
     * Subclasses may override this to handle a chosen tile differently; by default TileHelper
     * decides where to go.
     */
    public void openItem(ProductTile tile) {
        TileHelper.doJump(getActivity(), tile);
    }

    private void openItem(int position) {
        ProductTile tile = doorAdapter.getItem(position);

        openItem(tile);
    }

    public void getAdvert() {
        // The page type is sent as text, so the default 2 becomes "2".
        String pageType = "" + getPageType();
        // The presenter is created once and reused on later calls, until onDestroyView drops it.
        if (advertPresenter == null) {
            advertPresenter = new AdvertPresenterImpl(this);
            advertPresenter.attachView(this);
        }
        advertPresenter.getAdvert(pageType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (advertPresenter != null) {
            advertPresenter.detachView();
            advertPresenter = null;
        }
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.ivHeaderPic) {
            if (bannerItem != null && !StringTools.isEmpty(bannerItem.getUrl())) {
                TileHelper.doJump(getActivity(), bannerItem.getUrl());
            }
        }
    }

    /**
     * Replaces bannerItem on every call, so a header tap always follows the latest banner.
     */
    @Override
    public void showAdvert(BannerDTO banner) {
        bannerItem = banner.transform();
        LoaderManager.getLoader().loadNet(ivHeaderPic, bannerItem.getImageUrl(), ILoader.Options.defaultOptions());
    }

    /**
     * A null list is ignored and leaves the current tiles in place, while an empty list clears
     * them.
     */
    public void updateItems(List<ProductTile> items) {
        if (items != null) {
            doorAdapter.setNewData(items);
        }
    }

    public int getPageType() {
        return 2;
    }
}

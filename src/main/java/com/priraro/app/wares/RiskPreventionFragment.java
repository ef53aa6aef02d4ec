/*
 * Shows a header advert image above a pager of member service pages. initData starts two
 * independent requests: the advert goes through the advert presenter, and the VIP service list
 * goes through the member presenter. Each presenter is made and attached on first use and is
 * detached and nulled in onDestroyView. showAdvert keeps the banner so a header tap can jump to
 * its URL. showService rebuilds the pager with one child page per service.
 */
package com.priraro.app.wares;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.loader.ILoader;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.common.upload.AdvertContract;
import com.priraro.app.common.upload.AdvertPresenterImpl;
import com.priraro.app.home.api.dto.BannerDTO;
import com.priraro.app.home.pojo.BannerItem;
import com.priraro.app.mine.ViewPagerFragmentAdapter;
import com.priraro.app.mine.api.MemberServiceContract;
import com.priraro.app.mine.api.impl.MemberServicePresenterImpl;
import com.priraro.app.mine.bean.Service;
import com.priraro.app.mine.bean.ServiceList;
import com.priraro.app.utils.StringTools;
import com.priraro.app.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险防范
 *
 */
public class RiskPreventionFragment extends BaseMvpFragment implements MemberServiceContract.View, AdvertContract.View {

    public ImageView ivHeaderPic;
    public ViewPager vpItems;

    /**
     * Reused between responses; showService clears it before adding the new pages.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    public ServiceList mData;

    public MemberServiceContract.Presenter mPresenter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_risk_prevent;
    }

    @Override
    public void initData() {
        getAdvert();
        getMemberData();
    }

    private void getMemberData() {
        if (mPresenter == null) {
            mPresenter = new MemberServicePresenterImpl(this);
            mPresenter.attachView(this);
        }
        mPresenter.getUserVipService();
    }

    @Override
    public void initView(View view) {

        // Placeholder image shown until showAdvert loads the advert image over it.
        ivHeaderPic.setImageResource(R.drawable.bg_contract_risk);
        // Turning off padding clipping and adding an 11dp page margin lets the neighbouring pages
        // show beside the current one; the offscreen limit keeps one page on each side alive.
        vpItems.setClipToPadding(false);
        vpItems.setPageMargin((int) TDevice.dpToPixel(11));
        vpItems.setOffscreenPageLimit(1);
    }

    @Override
    public void bindEvent() {
        setViewClick(ivHeaderPic);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (advertPresenter != null) {
            advertPresenter.detachView();
            advertPresenter = null;
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.ivHeaderPic:
                // Taps do nothing until an advert has arrived with a non-empty URL.
                if (bannerItem != null && !StringTools.isEmpty(bannerItem.getUrl())) {
                    TileHelper.doJump(getActivity(), bannerItem.getUrl());
                }

                break;
        }
    }

    @Override
    public void showService(ServiceList dto) {
        mData = dto;
        mFragments.clear();

        List<Service> vipList = dto.getVipList();
        // One empty title per page, so the titles array always has the same length as mFragments.
        String[] titiles = new String[vipList.size()];
        for (int i = 0; i < vipList.size(); i++) {
            Service item = vipList.get(i);
            mFragments.add(RiskPreventionItemFragment.newInstance(item));
            titiles[i] = "";
        }

        // A new adapter is set on every response, so the pager starts again from the rebuilt page
        // list.
        vpItems.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), mFragments, titiles));

    }

    public AdvertContract.Presenter advertPresenter;
    public BannerItem bannerItem;

    public void getAdvert() {

        if (advertPresenter == null) {
            advertPresenter = new AdvertPresenterImpl(this);
            advertPresenter.attachView(this);
        }
        advertPresenter.getAdvert(String.valueOf(4));

    }

    /**
     * 显示广告
     *
     * @param bannerDTO
     */
    @Override
    public void showAdvert(BannerDTO bannerDTO) {

        // Replaces any earlier banner, so a header tap always uses the latest advert's URL.
        bannerItem = bannerDTO.transform();

        LoaderManager.getLoader().loadNet(ivHeaderPic
                , bannerItem.getImageUrl(), ILoader.Options.defaultOptions());
    }
}

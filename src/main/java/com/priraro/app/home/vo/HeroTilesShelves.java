/*
 * Renders a list of banner tiles as an auto-playing image carousel and opens a tile's url when it
 * is tapped. setData collects one image url per item, in list order. onBindViewHolder configures
 * and starts the carousel with those urls, and data that arrives after a bind updates the stored
 * banner in place. Click positions index back into the same data list, so image order and data
 * order must match.
 */
package com.priraro.app.home.vo;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.home.HeroImageLoader;
import com.priraro.app.home.pojo.BannerItem;
import com.priraro.app.utils.StringTools;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenHelper;

public class HeroTilesShelves extends TreeItem<List<BannerItem>> implements OnBannerListener {

    /**
     * Banner from the last bind. It is null until then, which is how setData knows whether to push
     * new images.
     */
    public Banner banner;
    public HeroImageLoader heroImageLoader;
    /**
     * Image urls in the same order as data; each non-null setData replaces this list with a new
     * one.
     */
    public List<String> imageUrls = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.item_banner_view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        banner = holder.getView(R.id.banner);
        // The loader doubles as a first-bind marker, so the height is set only once per item. The
        // height is half the screen width, e.g. 540 px on a 1080 px wide screen.
        if (heroImageLoader==null) {
            heroImageLoader = new HeroImageLoader();
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.height = (int) (ScreenHelper.getScreenWidth()*0.5);
        }

        //设置图片加载器
        banner.setImageLoader(heroImageLoader);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置点击监听事件
        banner.setOnBannerListener(this);
        //设置图片集合
        banner.setImages(imageUrls);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void setData(@Nullable List<BannerItem> data) {
        super.setData(data);
        // Null data keeps the previous urls and leaves the banner untouched.
        if (data!=null) {
            imageUrls = new ArrayList<>();
            for (BannerItem it : data){
                imageUrls.add(it.getImageUrl());
            }
            if (banner!=null){
                updateData();
            }
        }
    }

    private void updateData() {
        banner.update(imageUrls);
    }

    @Override
    public void OnBannerClick(int position) {
        // position comes from the banner and is used directly as an index into data, which works
        // because imageUrls was built from the same list.
        if (data == null) return;
        BannerItem it = data.get(position);
        // Items without a url, such as those that BannerItem.mapper cleared, do nothing when
        // tapped.
        if (it == null || StringTools.isEmpty(it.getUrl())) return;
        TileHelper.doJump(banner.getContext(), it);
    }
}

/*
 * Runs the first-launch guide: a four-page, non-looping banner of local drawables, with a start
 * button that shows only on the last page. Tapping the button records in MMKV that the guide has
 * been shown. It then opens MainActivity when the user is logged in, or the login route otherwise,
 * and finishes the host activity. initView must run after the button and banner are bound, because
 * it sets up cbGuid and the page listener uses btnStart.
 */
package com.priraro.app.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.priraro.app.LvdaAplication;
import com.priraro.app.MainActivity;
import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.utils.storage.MmkvHelper;

import java.util.ArrayList;

public class GuideFragment extends BaseMvpFragment {


    public ConvenientBanner cbGuid;
    public Button btnStart;
    /**
     * Drawable ids in page order. Banner positions index into this list, so its size must stay in
     * step with the position check in onPageSelected.
     */
    public ArrayList<Integer> guideImages;

    @Override
    public void bindEvent() {
        setViewClick(btnStart);
    }

    @Override
    public void initView(View mRoot) {
        super.initView(mRoot);
        guideImages = new ArrayList<>();
        guideImages.add(R.drawable.image_guid_1);
        guideImages.add(R.drawable.image_guid_2);
        guideImages.add(R.drawable.image_guid_3);
        guideImages.add(R.drawable.image_guid_4);
        // The creator builds one holder per page from item_guid. setCanLoop(false) stops a swipe
        // past the last page from wrapping to the first.
        cbGuid.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_guid;
            }

        }, guideImages).setPointViewVisible(true).setCanLoop(false)
            .setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Position 3 is the fourth and last entry of guideImages. There the button
                    // takes the place of the page dots, and swiping back hides it again.
                    if (position == 3) {
                        btnStart.setVisibility(View.VISIBLE);
                        cbGuid.setPointViewVisible(false);
                    } else {
                        btnStart.setVisibility(View.GONE);
                        cbGuid.setPointViewVisible(true);
                    }

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }
            });
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.btn_start) {
            navigaition2Main();
        }
    }

    /**
     * 进入到APP首页
     */
    private void navigaition2Main() {
        //已经进入到主页面
        MmkvHelper.getInstance().getMmkv().encode("KEY_GUIDE_HAS_SHOW", true);
        //如果已经登录
        if (LvdaAplication.isLogin()) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        } else {
            //未登录
            TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_USER_LOGIN"));
        }
        // The host activity is finished after either jump, which takes the guide off the back
        // stack so Back does not return to it.
        getActivity().finish();
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_guid;
    }


    /**
     * Each banner item is a drawable resource id from guideImages.
     */
    static class LocalImageHolderView extends Holder<Integer> {
        public ImageView mImageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            mImageView = itemView.findViewById(R.id.ivImage);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(final Integer data) {
            // data is a drawable resource id; initView must have set mImageView before this is
            // called.
            mImageView.setImageResource(data);
        }
    }
}

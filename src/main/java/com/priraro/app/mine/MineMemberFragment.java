/*
 * Shows the user's membership state and a swipeable pager of VIP service pages. initView styles
 * the title bar and the pager, then getMemberData asks the presenter for the user's VIP service.
 * The resulting ServiceList arrives in showService, which picks the header look, rebuilds one
 * ChildMemberFragment per service and keeps the list in mData. The renew button reads mData to
 * build an order jump, so it does nothing until showService has run. onDestroyView detaches and
 * drops the presenter, so the next initView creates a fresh one.
 */
package com.priraro.app.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.mine.api.MemberServiceContract;
import com.priraro.app.mine.api.impl.MemberServicePresenterImpl;
import com.priraro.app.mine.bean.Service;
import com.priraro.app.mine.bean.ServiceList;
import com.priraro.app.mine.bean.UserVip;
import com.priraro.app.utils.StatusBarUtil;
import com.priraro.app.utils.TDevice;
import com.priraro.app.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc: 我的会员
 */
public class MineMemberFragment extends BaseMvpFragment implements MemberServiceContract.View {

    /**
     * Last ServiceList passed to showService; it stays null until the first result, and the renew
     * click checks for that.
     */
    public ServiceList mData;
    public MemberServiceContract.Presenter mPresenter;
    public TitleBar mTbTitle;
    public LinearLayout mLlMemberBg;
    public ImageView mIvMineMemberFlag;
    public TextView mTvMemberClosingTime;
    public TextView mTvMemberRenew;
    public View mViewLine;
    public LinearLayout mLlMemberServices;
    public ViewPager mVpMemberRenew;

    /**
     * Pages for mVpMemberRenew; the same list is reused by every showService call, which clears it
     * before refilling it.
     */
    public List<Fragment> mFragments = new ArrayList<>();

    /**
     * Creates and attaches the presenter only on first use or after onDestroyView has nulled it,
     * but requests the VIP service data on every call.
     */
    private void getMemberData() {
        if (mPresenter == null) {
            mPresenter = new MemberServicePresenterImpl(this);
            mPresenter.attachView(this);
        }
        mPresenter.getUserVipService();
    }

    @Override
    public void bindEvent() {
        setViewClick(mTvMemberRenew);

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_mine_member;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // Applied together with the transparent window style that onCreate sets.
        StatusBarUtil.fitView(getActivity(), mTbTitle);
        mTbTitle.getIv_titleBarLeftImageButton().setBackgroundResource(R.drawable.ic_back_white);
        mTbTitle.getIv_titleBarLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mTbTitle.getTv_titleBarTitleView().setTextColor(getContext().getResources().getColor(R.color.white));
        mTbTitle.setTitleText(R.string.str_mine_member);

        // With clipping to padding off, pages can draw into the pager's padding, and the 11dp
        // margin separates neighbouring pages; a limit of 1 keeps one page on each side of the
        // current one alive.
        mVpMemberRenew.setClipToPadding(false);
        mVpMemberRenew.setPageMargin((int) TDevice.dpToPixel(11));
        mVpMemberRenew.setOffscreenPageLimit(1);

        // Runs last so that the title bar and pager the result will use are already configured.
        getMemberData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.initWindowStyle(getActivity(), mContext.getResources().getColor(R.color.transparent), true, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is nulled so that getMemberData builds and attaches a new presenter when
        // the view is created again.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_member_renew: {
                // A click that comes before the first result arrives is ignored.
                if (mData != null) {
                    UserVip vip = mData.getUserVip();

                    // All order parameters are passed as strings; goodsType and orderNum are fixed
                    // values, while orderId and the price come from the user's VIP record.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("goodsType", "2");
                    params.put("orderId", String.valueOf(vip.getPkId()));
                    params.put("orderTitle", vip.getVipServiceName());
                    params.put("orderNum", "1");
                    params.put("vipServicePrice", String.valueOf(vip.getVipServicePrice()));

                    TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrlQueryParameter("OREDER_DETAILED", params));
                }
                break;
            }
        }
    }

    @Override
    public void showService(ServiceList data) {
        mData = data;
        // There are three cases. An active membership shows the VIP artwork, the expiry date and
        // the renew button. An expired record with isFirstBuyFlag set shows gray artwork and the
        // no-member text, and hides renew. Any other expired record shows gray artwork and the
        // expired text, and keeps renew visible.
        if (!data.isExpireFlag()) {
            mLlMemberBg.setBackgroundResource(R.drawable.ic_member_bg_vip);
            mIvMineMemberFlag.setImageResource(R.drawable.ic_member_flag_vip);
            mTvMemberClosingTime.setText(data.getExpireDate());
            mTvMemberRenew.setVisibility(View.VISIBLE);
        } else {
            if (data.isFirstBuyFlag()) {
                mLlMemberBg.setBackgroundResource(R.drawable.ic_member_bg_gray);
                mIvMineMemberFlag.setImageResource(R.drawable.ic_member_flag_gray);
                mTvMemberClosingTime.setText(getContext().getResources().getText(R.string.str_no_member));
                mTvMemberRenew.setVisibility(View.GONE);
            } else {
                mLlMemberBg.setBackgroundResource(R.drawable.ic_member_bg_gray);
                mIvMineMemberFlag.setImageResource(R.drawable.ic_member_flag_gray);
                mTvMemberClosingTime.setText(getContext().getResources().getText(R.string.str_date_expired));
                mTvMemberRenew.setVisibility(View.VISIBLE);
            }
        }

        // Clearing first keeps repeated results from appending duplicate pages; three services
        // yield three pages with three empty titles, and an empty list yields an empty pager.
        mFragments.clear();
        List<Service> vip = data.getVipList();
        String[] vipTitles = new String[vip.size()];
        for (int i = 0; i < vip.size(); i++) {
            Service service = vip.get(i);

            mFragments.add(ChildMemberFragment.newInstance(service));
            vipTitles[i] = "";
        }
        // A new adapter is set on every result rather than updating the old one.
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), mFragments, vipTitles);
        mVpMemberRenew.setAdapter(adapter);
    }
}

/*
 * Shows the signed-in user's header (name, avatar, company or verification entry, membership
 * label) and routes taps on the profile rows to scheme-URL pages through TileHelper. Data comes
 * from a cached UserInfo read in lazyInit. When nothing is cached and the user is logged in, it
 * comes from UserInfoPresenterImpl, whose callbacks showUserInfo and showError also end a
 * pull-to-refresh. A local broadcast receiver, registered in initView and removed in onDestroy,
 * refetches on user change and resets the header on logout. mUserInfo is the shared state that
 * isAuthStatus and openUserInfoDetail read.
 */
package com.priraro.app.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.mine.api.UserInfoContract;
import com.priraro.app.mine.api.impl.UserInfoPresenterImpl;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.storage.MmkvHelper;
import com.priraro.app.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 个人中心
 */
public class MineFragment extends AndroidXLazyBaseFragment implements UserInfoContract.View,OnRefreshListener {

    /**
     * Created lazily by getUserInfo. It is detached and nulled in onDestroy, so a later call
     * builds a fresh one.
     */
    public UserInfoContract.Presenter mPresenter;
    public static final String TAG = "MineFragment";
    @Override
    public int getLayoutID() {
        return R.layout.fragment_mine;
    }


    public SmartRefreshLayout refreshLayout;

    public ImageView mIvSettings;
    public RoundImageView mIvUserPhoto;
    public LinearLayout llAuth;
    public TextView mTvIdentify;
    public TextView mTvUserName;
    public TextView mTvChangeMember;

    public View mViewMineMember;
    public View mViewMineFollow;
    public View mViewMineFavorite;
    public View mViewMineOrder;
    public View mViewMineMessage;
    public View mViewMineReceipt;
    public View mViewMineServicePhone;
    public View mViewMineFeedback;
    public TextView mTvCompany;
    public TextView mTvTitle;
    public ImageView mIvEditCompany;
    public LinearLayout llCompany;

    /**
     * 个人信息对象
     */
    public UserInfo mUserInfo;

    @Override
    public void initView(View view) {
        // Only pull-down refresh stays active; load-more and over-scroll are turned off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // Logout and user-change are the two actions mReceiver handles.
        IntentFilter intentFilter = new IntentFilter("INTENT_ACTION_LOGOUT");
        intentFilter.addAction("INTENT_ACTION_USER_CHANGE");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void initData() {
        // The logged-out header; the logout branch of mReceiver calls this again to restore it.
        mTvUserName.setText(R.string.str_unlogin);
        mTvCompany.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        setViewClick(mIvSettings);
        setViewClick(mIvUserPhoto);
        setViewClick(mTvUserName);
        setViewClick(mTvChangeMember);
        setViewClick(mTvCompany);
        setViewClick(mTvIdentify);
        setViewClick(mViewMineMember);
        setViewClick(mViewMineFollow);
        setViewClick(mViewMineFavorite);
        setViewClick(mViewMineOrder);
        setViewClick(mViewMineMessage);
        setViewClick(mViewMineReceipt);
        setViewClick(mViewMineServicePhone);
        setViewClick(mViewMineFeedback);
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        //显示缓存
        UserInfo info = MmkvHelper.getInstance().getMmkv().decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class, null);
        if (info != null) {
            showUserInfo(info);
        } else {
            requestData();
        }
    }

    private void requestData() {
        // When not logged in, the header stays at the initData defaults.
        if (LvdaAplication.isLogin()) {
            getUserInfo();
        }
    }

    @Override
    public void processClick(View v) {
        //登录
        if (v.getId() != R.id.iv_settings && !LvdaAplication.isLogin()) {
            // While logged out, every tap except settings is replaced by a login broadcast.
            // setPackage limits the intent to this app's package.
            Intent intent = new Intent("INTENT_ACTION_LOGIN");
            intent.setPackage("com.priraro.app");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_settings:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_SETTINGS"));
                break;
            case R.id.tv_user_name:
            case R.id.iv_user_photo:
                openUserInfoDetail();
                break;
            case R.id.tv_identify:
                // An auth status of 2 opens the verified-company info page; any other status opens
                // the verification flow.
                if (isAuthStatus()) {
                    TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_ENTERPRISE_IDENTIFY_INFO"));
                } else {
                    TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_ENTERPRISE_IDENTIFY"));
                }
                break;
            case R.id.view_mine_member:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_MEMVER"));
                break;
            case R.id.view_mine_follow:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_FOLLOW"));
                break;
            case R.id.view_mine_favorite:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_FAVORITE"));
                break;
            case R.id.view_mine_order:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_ORDER"));
                break;
            case R.id.view_mine_message:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_MESSAGE"));
                break;
            case R.id.view_mine_receipt:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_RECEIPT"));
                break;
            case R.id.view_mine_service_phone:
                callServicePhone();
                break;
            case R.id.view_mine_feedback:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_FEEDBACK"));
                break;
            case R.id.tv_change_member:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_CHANGE_MEMBER"));
                break;
            case R.id.tv_company:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_ENTERPRISE_IDENTIFY_INFO"));
                break;
            default:
                break;
        }
    }


    /**
     * Unlike requestData, this does not check login; onRefresh calls it directly.
     */
    private void getUserInfo() {
        if (mPresenter == null) {
            mPresenter = new UserInfoPresenterImpl(this);
            mPresenter.attachView(this);
        }
        mPresenter.getUserInfo();
    }

    /**
     * 广播接收者
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The user change action refetches, and requestData still requires login. Logout
            // drops the user and shows the logged-out header again.
            if (action.equals("INTENT_ACTION_USER_CHANGE")) {
                requestData();
            } else if (action.equals("INTENT_ACTION_LOGOUT")) {
                // Clearing mUserInfo makes isAuthStatus false and makes openUserInfoDetail send an
                // empty parameter map.
                mUserInfo = null;
                initData();
                mIvUserPhoto.setImageResource(R.drawable.iv_mine_unlogin);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView; the presenter is released after it.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    private void callServicePhone() {
        UIHelper.openIMConversation(getActivity());
    }

    private void openUserInfoDetail() {
        // Without a loaded user the map stays empty and the detail page opens with no query
        // parameters.
        HashMap<String, String> param = new HashMap<>();
        if (mUserInfo != null) {
            param.put("headerPic", mUserInfo.getHeadPicUrl());
            param.put("name", mUserInfo.getUserName());
            param.put("nickName", mUserInfo.getUserNick());
            param.put("position", mUserInfo.getPosition());
        }
        TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrlQueryParameter("MINE_USER_INFO", param));
    }


    @Override
    public void showError(ErrorMsg errorMsg) {
        super.showError(errorMsg);
        // false marks the pull-to-refresh as failed.
        refreshLayout.finishRefresh(false);

    }

    @Override
    public void showUserInfo(UserInfo data) {
        // A null result returns before finishRefresh, so a running refresh is not ended here.
        if (data == null) {
            return;
        }
        // Assigned before isAuthStatus runs, because that check reads mUserInfo.
        this.mUserInfo = data;
        mTvUserName.setText(data.getDisplayName());
        //头像
        LoaderManager.getLoader().loadNet(mIvUserPhoto, data.getHeadPicUrl(), null);
        if (isAuthStatus()) {
            llAuth.setVisibility(View.GONE);
            llCompany.setVisibility(View.VISIBLE);
            mTvCompany.setVisibility(View.VISIBLE);
            mTvCompany.setText(data.getCompanyName());
        } else {
            llCompany.setVisibility(View.GONE);
            llAuth.setVisibility(View.VISIBLE);
        }
        // Member types 1 to 4 map to labels; any other value leaves the previous label in place.
        switch (data.getMemberType()) {
            case 1:
                mTvChangeMember.setText(R.string.str_mine_change_memeber);
                break;
            case 2:
                mTvChangeMember.setText(R.string.str_mine_memeber_level_month);
                break;
            case 3:
                mTvChangeMember.setText(R.string.str_mine_memeber_level_year);
                break;
            case 4:
                mTvChangeMember.setText(R.string.str_mine_memeber_level_year_vip);
                break;
        }
        refreshLayout.finishRefresh(true);
    }

    private boolean isAuthStatus() {
        // Only status 2 counts as verified, and a missing user counts as unverified.
        return mUserInfo != null && mUserInfo.getAuthStatus() == 2;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getUserInfo();
    }
}

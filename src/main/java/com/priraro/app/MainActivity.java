/*
 * Hosts the logged-in home screen: a bottom tab bar whose five positions map one-to-one onto
 * fragments, plus a floating chat button. On data init an unauthenticated user is sent to the
 * login page and the screen closes; otherwise the stored IM token starts a RongIM connection, a
 * user-info request is sent and an update check runs. Three presenters are created lazily, receive
 * results through the View callbacks here and are detached in onDestroy. Fetched user info is
 * cached in MMKV under KEY_LOGIN_USER_INFO, and both the IM profile refresh and the chat button
 * read it back from there. A local broadcast receiver and an EventBus subscription are registered
 * at startup and removed on destroy.
 */
package com.priraro.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.flyco.tablayout.CommonTabLayout;
import com.priraro.app.base.ActivityManager;
import com.priraro.app.base.BaseMvpActivity;
import com.priraro.app.base.FragmentXUtil;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.common.update.UpdateContract;
import com.priraro.app.common.update.UpdateModel;
import com.priraro.app.common.update.UpdatePresenterImpl;
import com.priraro.app.im.CustomerHelper;
import com.priraro.app.im.api.QuickConsultContract;
import com.priraro.app.im.api.impl.QuickConsultPresenterImpl;
import com.priraro.app.im.api.pojo.ImUser;
import com.priraro.app.im.event.IMEvent;
import com.priraro.app.mine.api.UserInfoContract;
import com.priraro.app.mine.api.impl.UserInfoPresenterImpl;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.LogTools;
import com.priraro.app.utils.StringTools;
import com.priraro.app.utils.storage.MmkvHelper;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.http.OkHttpManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ToastHelper;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;

/**
 * 应用主页面（Fragment切换）. <br>
 */
public class MainActivity extends BaseMvpActivity implements UserInfoContract.View, QuickConsultContract.View,
        UpdateContract.View {

    /**
     * Intent extra read by onNewIntent to choose which tab to show; when it is absent the current
     * tab is kept.
     */
    public static final String PARAM_TABLE_INDEX = "PARAM_TABLE_INDEX";
    /**
     * Bundle key for the selected tab position, written in onSaveInstanceState and read back in
     * both initView and initFragment.
     */
    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";

    // 当前fragment索引（tab位置）
    public int curTabIndex;
    // tab集合
    public ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    // Fragment集合
    public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    // 是否退出App
    public boolean mIsExit;

    public CommonTabLayout mTabLayout;
    public ImageView      ivMainChat;

    /**
     * 获取用户信息
     */
    public UserInfoContract.Presenter mPresenter;

    public QuickConsultContract.Presenter quickConsultPresenter;

    /**
     * Stays null until the user confirms the upgrade dialog, which then builds and starts the
     * downloader.
     */
    public AppUpdater mAppUpdater = null;

    public UpdateContract.Presenter updatePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The EventBus registration made here is what lets onEventMainThread receive IMEvent posts;
     * onDestroy removes it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindEvent() {
        setViewClick(ivMainChat);
    }

    @Override
    public void initData() {
        //未登录时跳转登录界面
        if (!LvdaAplication.isLogin()) {

            // Jumping to login and finishing before any IM or presenter work means a logged-out
            // start also skips the update check below.
            TileHelper.doJump(this, LeSchemUrls.lapHelpUrl("MINE_USER_LOGIN"));
            this.finish();
            return;
        } else {

            //连接融云IM
            String token = MmkvHelper.getInstance().getMmkv().getString("KEY_IM_TOKEN", "");
            // Only a non-empty stored token starts a connection; connectIM repeats the same guard.
            if (!StringTools.isEmpty(token)) {
                connectIM(token);
            }

            //获取用户信息
            getUserInfo();
        }

        //检查APP版本更新
        doCheckUpdate();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the last tab so the fragments are shown at that position rather than at tab
            // 0.
            curTabIndex = savedInstanceState.getInt(HOME_CURRENT_TAB_POSITION, 0);
        }
        mTabLayout = (CommonTabLayout) getView(R.id.tab_layout);
        ivMainChat = (ImageView) getView(R.id.ivMainChat);
        // Tabs must be built before fragments, and both follow MainTab.values() order, so tab
        // position i and mFragments index i always refer to the same screen.
        initTab();
        initFragment(savedInstanceState);

        // This receiver is unregistered in onDestroy.
        registerBrodcastReciver();
    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        // Clearing first keeps a repeated init from adding the five tabs twice.
        mTabEntities.clear();
        for (MainTab tab : MainTab.values()) {
            mTabEntities.add(new TabEntity(getString(tab.getResTitleName()), tab.getResIconSelected(), tab
                    .getResIconNormal()));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTabByIndex(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 初始化根布局Fragment
     *
     * @param savedInstanceState
     */
    private void initFragment(Bundle savedInstanceState) {
        mFragments.clear();
        MainTab[] tabs = MainTab.values();
        // 无保存状态时新建Fragment，否则按tag恢复已有的Fragment
        if (savedInstanceState == null) {
            // 创建Fragment
            for (MainTab tab : tabs) {
                // With no saved state each fragment is created fresh from its class, in enum
                // order.
                Fragment fragment = Fragment.instantiate(this, tab.getFragment().getName());
                mFragments.add(fragment);
            }
        } else {
            // 恢复保存的数据
            curTabIndex = savedInstanceState.getInt(HOME_CURRENT_TAB_POSITION, 0);
            for (MainTab tab : tabs) {
                FragmentManager fm = getSupportFragmentManager();
                // After recreation the fragment manager has already re-added the fragments, so
                // they are looked up by class simple name; a tag that is not found puts null into
                // the list at that position.
                Fragment fragment = fm.findFragmentByTag(tab.getFragment()
                        .getSimpleName());
                mFragments.add(fragment);
            }
        }
        // 通过事务加载Fragment
        FragmentXUtil.loadFragmentsTransaction(getSupportFragmentManager(), mFragments, R.id.fl_main, curTabIndex);
    }

    /**
     * 显示根视图内容
     *
     * @param index
     */
    private void showTabByIndex(final int index) {
        mTabLayout.setCurrentTab(index);
        // The index must be within 0..4, because it indexes the five-entry fragment list directly.
        FragmentXUtil.showHideFragmentTransaction(getSupportFragmentManager(), mFragments.get(index));
        curTabIndex = index;
    }

    /**
     * 保存状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mTabLayout) {
            // Saves the tab bar's own current position, which is the same value that
            // showTabByIndex keeps in curTabIndex.
            outState.putInt(HOME_CURRENT_TAB_POSITION, mTabLayout.getCurrentTab());
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
        case R.id.ivMainChat:

            openIM();
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is detached so that no late result calls back into a destroyed view.
        if (null != this.mPresenter) {
            this.mPresenter.detachView();
            this.mPresenter = null;
        }
        if (null != this.updatePresenter) {
            this.updatePresenter.detachView();
        }
        if (null != this.quickConsultPresenter) {
            this.quickConsultPresenter.detachView();
        }
        //解注册EventBus
        EventBus.getDefault().unregister(this);

        // Pairs with registerBrodcastReciver called from initView.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mReceiver);
    }

    /**
     * 接收在线聊天
     * @param message
     */
    public void onEventMainThread(IMEvent message) {
        // Only customer-chat events open the chat; all other IMEvent posts are ignored.
        if (message.isCustomerIM()) {
            openIM();
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

        // The cached object is what openIM and refreshUserInfo later decode, so until this runs
        // the chat button only triggers another fetch.
        MmkvHelper.getInstance()
                .getMmkv()
                .putObject("KEY_LOGIN_USER_INFO", userInfo);
    }

    @Override
    public void showError(ErrorMsg errorMsg) {
        super.showError(errorMsg);

        // The literal goes first, so a null error code simply fails the match; code "899" in any
        // letter case forces a logout back to the login screen.
        if ("899".equalsIgnoreCase(errorMsg.getErrorCode())) {
            exitToAppLogin();
        }
    }

    /**
     * Returns true only when the server's version code is strictly greater than the installed one,
     * for example 12 against 11 gives true and 11 against 11 gives false; a null model or a failed
     * package lookup also gives false.
     */
    private boolean checkUpdate(UpdateModel updateModel) {
        if (updateModel == null) {
            return false;
        }
        try {
            if (updateModel.getVersionCode() > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows an upgrade dialog; confirming it downloads the APK from the model's URL with no
     * notification, installs it once downloaded, and closes the dialog.
     */
    private void appUpdate(final UpdateModel updateModel) {
        final AppDialogConfig updateDialog = new AppDialogConfig();
        updateDialog.setTitle("您需要升级新版本");
        updateDialog.setConfirm("升级");
        updateDialog.setContent(updateModel.getUpdate_log());
        updateDialog.setOnClickConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUpdater.Builder builder = new AppUpdater.Builder();
                builder.setUrl(updateModel.getApk_file_url());
                builder.setShowNotification(false);
                builder.setInstallApk(true);
                mAppUpdater = builder.build(MainActivity.this);
                mAppUpdater.setHttpManager(OkHttpManager.getInstance());
                mAppUpdater.start();
                AppDialog.INSTANCE.dismissDialogFragment(getSupportFragmentManager());
            }
        });
        AppDialog.INSTANCE.showDialogFragment(getSupportFragmentManager(), updateDialog);
    }

    @Override
    public void showUpdateInfo(final UpdateModel updateModel) {
        // The dialog appears only when checkUpdate reports a newer version.
        if (checkUpdate(updateModel)) {
            appUpdate(updateModel);
        }
    }

    @Override
    public void showTargetUser(ImUser imUser) {
        // Opens a private conversation with the returned user id, passing the lawyer user name as
        // the conversation title.
        RongIM.getInstance()
                .startConversation(this, Conversation.ConversationType.PRIVATE, imUser.getTargetUserId(), imUser
                        .getLawyerUserName());
    }

    private void connectIM(String mToken) {

        if (StringTools.isEmpty(mToken)) {
            return;
        }

        LogTools.d("IM init connectIM... ");
        RongIM.getInstance()
                .setVoiceMessageType(RongIM.VoiceMessageType.HighQuality);
        RongIM.connect(mToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                // On a successful connection the cached profile is pushed into the IM user cache
                // under the connected id.
                refreshUserInfo(userId);

                LogTools.d("IM init onSuccess UserId==> " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogTools.d("onError ==> " + errorCode.toString());
            }

            @Override
            public void onTokenIncorrect() {
                ToastHelper.show("通信初始化失败，请重新登陆");

                // A rejected token cannot be retried here, so the user is logged out and sent to
                // log in again.
                exitToAppLogin();
            }
        });
    }

    private void refreshUserInfo(String userId) {

        // This is null until showUserInfo has cached a profile, in which case nothing is pushed to
        // the IM cache.
        UserInfo userInfo = MmkvHelper.getInstance()
                .getMmkv()
                .decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class, null);

        if (userInfo != null) {
            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                @Override
                public io.rong.imlib.model.UserInfo getUserInfo(String userId) {

                    return null;
                }
            }, true);

            // The display name comes from the cached profile and the avatar is a fixed image
            // address.
            RongIM.getInstance()
                    .refreshUserInfoCache(
                            new io.rong.imlib.model.UserInfo(userId, userInfo.getUserName(), Uri.parse("https://www.app.example/enterprise/common/yonghu.png")));
        }
    }

    /**
     * 退出app至登录界面
     *
     */
    private void exitToAppLogin() {
        //清除
        LvdaAplication.context()
                .logout();

        //界面调整（先退出主界面，再调整页面为登录界面）
        ActivityManager.getInstance()
                .finishAllActivity(this);

        // The login page is opened only after every other activity has been finished, and then
        // this one closes too.
        TileHelper.doJump(this, LeSchemUrls.lapHelpUrl("MINE_USER_LOGIN"));
        this.finish();
    }

    /**
     * 在线沟通
     */
    private void openIM() {
        UserInfo userInfo = MmkvHelper.getInstance()
                .getMmkv()
                .decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class, null);
        if (null != userInfo) {
            //只开通普通会员
            if (userInfo.getMemberType() <= 1) {
                CustomerHelper.openCustomerIM(this, userInfo);
            } else {
                openVipConversation();
            }
        } else {
            //未获取到用户信息时，重新获取用户信息
            getUserInfo();
        }
    }

    /**
     * 调用接口，查询绑定的专属会话信息
     */
    private void openVipConversation() {

        // The presenter is created and attached once, on first use, and reused on later taps.
        if (null == quickConsultPresenter) {
            this.quickConsultPresenter = new QuickConsultPresenterImpl(this);
            this.quickConsultPresenter.attachView(this);
        }

        this.quickConsultPresenter.getTargetUser(null);
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {

        // This guard keeps the request from going out while logged out, even when openIM calls in.
        if (!LvdaAplication.isLogin()) {
            return;
        }

        if (null == mPresenter) {
            this.mPresenter = new UserInfoPresenterImpl(this);
            this.mPresenter.attachView(this);
        }
        this.mPresenter.getUserInfo();
    }

    /**
     * 进行更新检查
     */
    private void doCheckUpdate() {
        // Created once and attached, so the answer arrives in showUpdateInfo.
        if (null == updatePresenter) {
            this.updatePresenter = new UpdatePresenterImpl(this);
            this.updatePresenter.attachView(this);
        }
        updatePresenter.getUpdate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监控/拦截/屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms disconnects IM and exits the whole app; the first
            // press only shows a hint and arms the flag.
            if (mIsExit) {
                RongIM.getInstance()
                        .disconnect();
                ActivityManager.getInstance()
                        .appExit();
            } else {
                ToastHelper.show(R.string.str_exit_app);
                mIsExit = true;
                // 利用handler延迟发送更改状态信息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Disarms the flag once the window expires, so a later press shows the
                        // hint again.
                        mIsExit = false;
                    }
                }, 2000);
            }
            // The back key is always consumed, so the default handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falls back to the current tab, so an intent without the extra just re-shows it.
        int index = intent.getIntExtra(PARAM_TABLE_INDEX, curTabIndex);
        showTabByIndex(index);
    }

    // -----------------------接收客户端退出的广播start--------------------------------
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A logout broadcast is deliberately left alone; only the login action opens the login
            // page, and this activity stays open.
            if (intent.getAction()
                    .equals("INTENT_ACTION_LOGOUT")) {
                // 退出登录广播不做处理
            } else if (intent.getAction()
                    .equals("INTENT_ACTION_LOGIN")) {

                TileHelper.doJump(MainActivity.this, LeSchemUrls.lapHelpUrl("MINE_USER_LOGIN"));
            }
        }
    };

    private void registerBrodcastReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INTENT_ACTION_LOGOUT");
        intentFilter.addAction("INTENT_ACTION_LOGIN");
        // The default category is added to the filter along with the two actions.
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mReceiver, intentFilter);
    }
    // -----------------------接收客户端退出的广播end--------------------------------
}

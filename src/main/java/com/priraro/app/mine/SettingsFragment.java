/*
 * Settings screen for changing the password, clearing the cache and logging out. Its view fields
 * are the ones SettingsFragment_ViewBinding assigns, and bindEvent sends their clicks to
 * processClick. initData shows the combined size of the app's files directory, cache directory and
 * external cache. Logout and cache clearing each ask for confirmation first. Both logoutSuccess
 * and showError clear the local session, close the activities and jump to the login page, so a
 * failed logout request still signs the user out on the device.
 */
package com.priraro.app.mine;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.base.ActivityManager;
import com.priraro.app.base.BaseActivity;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.user.api.LogoutContract;
import com.priraro.app.user.api.impl.LogoutPresenterImpl;
import com.priraro.app.utils.FileUtil;
import com.priraro.app.utils.MethodsCompat;
import com.priraro.app.view.DialogHelp;

import java.io.File;

import unnamed.ToastHelper;

public class SettingsFragment extends BaseMvpFragment implements LogoutContract.View {

    public RelativeLayout mViewSettingsModifyPassword;

    public RelativeLayout mViewSettingsClearCache;

    public TextView mTvCacheSize;
    public Button mBtnLogout;


    /**
     * Adds up the byte sizes of the internal files directory and the internal cache, plus the
     * external cache on API 8 (FROYO) or later, and shows the formatted total.
     */
    private void caculateCacheSize() {
        long fileSize = 0;
        String cacheSize = "0KB";

        File filesDir = getActivity().getFilesDir();
        File cacheDir = getActivity().getCacheDir();

        fileSize += FileUtil.getDirSize(filesDir);
        fileSize += FileUtil.getDirSize(cacheDir);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            File externalCacheDir = MethodsCompat.getExternalCacheDir(getActivity());
            fileSize += FileUtil.getDirSize(externalCacheDir);
        }
        // If the total is 0 bytes, formatFileSize is skipped and the text stays "0KB".
        if (fileSize > 0)
            cacheSize = FileUtil.formatFileSize(fileSize);

        mTvCacheSize.setText(cacheSize);
    }

    public LogoutPresenterImpl logoutPresenter;

    private void logout() {
        // The presenter is created and attached only on the first logout, and every later logout
        // reuses that instance.
        if (null == logoutPresenter) {
            logoutPresenter = new LogoutPresenterImpl(this);
            logoutPresenter.attachView(this);
        }
        logoutPresenter.logout();
    }

    @Override
    public void bindEvent() {
        setViewClick(mViewSettingsModifyPassword);
        setViewClick(mViewSettingsClearCache);
        setViewClick(mBtnLogout);
    }

    @Override
    public void initData() {
        caculateCacheSize();
    }

    @Override
    public void initView(View view){
        // INVISIBLE, rather than GONE, keeps the button's space in the layout when no user is
        // logged in.
        if (LvdaAplication.isLogin()) {
            mBtnLogout.setVisibility(View.VISIBLE);
        } else {
            mBtnLogout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void processClick(View view) {
        // Cases are matched by view id, so each id must belong to a view registered in bindEvent.
        switch (view.getId()) {
            case R.id.btn_logout:
                DialogHelp.getConfirmDialog(getActivity(), getString(R.string.str_logout_title), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        logout();
                    }
                }).show();
                break;
            case R.id.view_settings_clear_cache:

                DialogHelp.getConfirmDialog(getActivity(), getString(R.string.str_clear_cache), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LvdaAplication.context().clearAppCache();
                        // The label is set to "0KB" directly; the size is not recalculated after
                        // clearing.
                        mTvCacheSize.setText("0KB");
                    }
                }).show();
                break;
            case R.id.view_settings_modify_password:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MODIFY_PASSWORD"));
                break;
            default:

                break;

        }
    }

    @Override
    public void logoutSuccess() {
        // The local session is cleared first. The current activity is passed to finishAllActivity,
        // the login jump is started from it, and then it finishes itself.
        LvdaAplication.context().logout();
        // 关闭所有页面
        ActivityManager.getInstance().finishAllActivity((BaseActivity) getActivity());

        ToastHelper.show(R.string.str_logout_success);
        TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_USER_LOGIN"));
        getActivity().finish();

    }


    @Override
    public void showError(ErrorMsg errorMsg) {
        // Any logout error is treated as success, so the local logout always happens once the user
        // has confirmed.
        logoutSuccess();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_settings;
    }

}

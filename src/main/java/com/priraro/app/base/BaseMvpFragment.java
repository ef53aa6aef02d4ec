/*
 * Brings the same wait-dialog and error logic as BaseMvpActivity to fragments. The dialog is built
 * on the host activity and released in onDestroyView rather than onDestroy, so a recreated view
 * starts with a fresh one. The class also supplies an empty default initView and two back hooks.
 * SimpleActivity asks these hooks before handling back itself, and both return false unless a
 * subclass overrides them.
 */
package com.priraro.app.base;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.view.DialogHelp;

import unnamed.ToastHelper;

/**
 * MVP 页面的 Fragment 基类：在 BaseFragment 的模板上实现 BaseView（等待框和错误提示），
 * 并接收宿主 SimpleActivity 转来的返回键。
 */
public abstract class BaseMvpFragment extends BaseFragment implements BaseContract.BaseView {

    public ProgressDialog mWaitDialog;

    /**
     * Empty default, so a subclass that needs nothing beyond the ButterKnife binding need not
     * override it.
     */
    @Override
    public void initView(View view) {
    }

    /**
     * 返回键。返回 true 表示已处理，false 交给 Activity 处理
     */
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host activity.
        return false;
    }

    /**
     * 标题栏返回图标。返回 true 表示已处理，false 交给 Activity 处理
     */
    public boolean onBackIconPressed() {
        return false;
    }

    @Override
    public void showWaitDailog() {
        showWaitDailog("加载中...");
    }

    public void showWaitDailog(int resId) {
        // getString needs the fragment to be attached and throws IllegalStateException otherwise.
        showWaitDailog(getString(resId));
    }

    private void showWaitDailog(String message) {
        // getActivity() is null while the fragment is detached, and a finishing activity must not
        // show a new window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mWaitDialog == null) {
            // A ProgressDialog needs an activity window, so the host activity is used, not
            // mContext.
            mWaitDialog = DialogHelp.getWaitDialog(getActivity(), message);
        } else if (!TextUtils.isEmpty(message)) {
            mWaitDialog.setMessage(message);
        }
        if (!mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hideWaitDailog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * 隐藏等待框并提示错误信息；信息为空或页面已不在时只隐藏等待框
     */
    @Override
    public void showError(ErrorMsg errorMsg) {
        hideWaitDailog();
        // isAdded() keeps a late error from a request from toasting after the page is gone.
        if (errorMsg != null && !TextUtils.isEmpty(errorMsg.getErrorMessage()) && isAdded()) {
            ToastHelper.show(errorMsg.getErrorMessage());
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed and dropped with the view; the next showWaitDailog builds a new dialog for the
        // new view.
        hideWaitDailog();
        mWaitDialog = null;
        super.onDestroyView();
    }
}

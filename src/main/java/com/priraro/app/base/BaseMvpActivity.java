/*
 * Adds the BaseView wait dialog and error display to BaseActivity. One ProgressDialog is created
 * on first use and reused by later calls. showError and onDestroy both dismiss it, and onDestroy
 * also drops it.
 */
package com.priraro.app.base;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.view.DialogHelp;

import unnamed.ToastHelper;

/**
 * MVP 页面的 Activity 基类：在 BaseActivity 的模板上实现 BaseView（等待框和错误提示）。
 */
public abstract class BaseMvpActivity extends BaseActivity implements BaseContract.BaseView {

    public ProgressDialog mWaitDialog;

    @Override
    public void showWaitDailog() {
        showWaitDailog("加载中...");
    }

    private void showWaitDailog(String message) {
        // Nothing is shown once the activity is finishing, because its window is going away.
        if (isFinishing()) {
            return;
        }
        if (mWaitDialog == null) {
            mWaitDialog = DialogHelp.getWaitDialog(this, message);
        } else if (!TextUtils.isEmpty(message)) {
            mWaitDialog.setMessage(message);
        }
        // Repeated calls while the dialog is visible do not show it a second time.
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
     * 隐藏等待框并提示错误信息；信息为空时只隐藏等待框
     */
    @Override
    public void showError(ErrorMsg errorMsg) {
        hideWaitDailog();
        // The toast is skipped for a null error, an empty message or a finishing activity; the
        // dialog is hidden in every case.
        if (errorMsg != null && !TextUtils.isEmpty(errorMsg.getErrorMessage()) && !isFinishing()) {
            ToastHelper.show(errorMsg.getErrorMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog does not outlive the activity's window.
        hideWaitDailog();
        mWaitDialog = null;
        super.onDestroy();
    }
}

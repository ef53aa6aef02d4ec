/*
 * Collects registration details, requests a verification code for the typed phone number and, once
 * the presenter accepts the details, forwards them to the next page in a Bundle. Both presenters
 * and a local broadcast receiver are set up in initView and released in onDestroy. Taps on the
 * get-code view and the register button reach processClick, which picks the action by view id. The
 * order is: request a code, the presenter calls showValidCode, which starts the countdown; then
 * register, the presenter calls showVerifyInfo, which opens SimplePage.TRADE_TAG.
 */
package com.priraro.app.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.SimplePage;
import com.priraro.app.UIHelper;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.user.api.RegisterVerifyContract;
import com.priraro.app.user.api.ValidCodeContract;
import com.priraro.app.user.api.impl.RegisterVerifyPresenterImpl;
import com.priraro.app.user.api.impl.ValidCodePresenterImpl;
import com.priraro.app.utils.CountDownButtonHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ToastHelper;

public class RegisterFragment extends BaseMvpFragment implements RegisterVerifyContract.View, ValidCodeContract.View {

    public static final String TAG = "RegisterFragment";
    public EditText mEtLoginName;
    public EditText mEtLoginPhone;
    public TextView mTvGetVercode;
    public EditText mEtVercode;
    public EditText mEtNewPassword;
    public EditText mEtNewPasswordAgain;
    public Button mBtnRegister;
    public RegisterVerifyContract.Presenter mPresenter;
    public CountDownButtonHelper mCountDownHelper;
    public ValidCodeContract.Presenter mValidCodePresenter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_register;
    }

    @Override
    public void bindEvent() {
        setViewClick(mTvGetVercode);
        setViewClick(mBtnRegister);
    }

    @Override
    public void initView(View mainView) {
        // Registered with the local broadcast manager, so only broadcasts sent through that
        // manager inside this app reach the receiver; onDestroy performs the matching unregister.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, getIntentFilter());

        // Both presenters exist as soon as the view is set up, so processClick and the callbacks
        // use them without null checks.
        mPresenter = new RegisterVerifyPresenterImpl(this);
        mPresenter.attachView(this);
        mValidCodePresenter = new ValidCodePresenterImpl(this);
        mValidCodePresenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        // The countdown helper exists only after a code has been requested, hence the null check.
        if(mCountDownHelper != null){
            mCountDownHelper.cancle();
        }

        if(mPresenter != null){
            mPresenter.detachView();
        }
        if(mValidCodePresenter != null){
            mValidCodePresenter.detachView();
        }
    }

    @Override
    public void processClick(View v) {
        Log.d(TAG, "processClick----->");
        switch (v.getId()){
            case R.id.tv_get_vercode:{
                doGetValidCode();
                break;
            }
            case R.id.btn_register:{
                doRegister();
                break;
            }
            default:{
                break;
            }
        }
    }

    /**
     * 验证注册信息
     */
    private void doRegister() {
        String strLoginName = mEtLoginName.getText().toString();
        String strLoginPhone = mEtLoginPhone.getText().toString();
        String strVercode = mEtVercode.getText().toString();
        String strNewPassword = mEtNewPassword.getText().toString();
        String strNewPasswordAgain = mEtNewPasswordAgain.getText().toString();
        // The argument order is phone, name, code, password, then repeated password, which differs
        // from the order the fields are read. The presenter decides whether the details are valid
        // and answers through showVerifyInfo.
        mPresenter.verifyInfo(strLoginPhone, strLoginName, strVercode, strNewPassword, strNewPasswordAgain);
    }

    /**
     * 获取验证码
     */
    private void doGetValidCode() {
        String strMobile = mEtLoginPhone.getText().toString();
        // 获取验证码
        mValidCodePresenter.getValidCode(strMobile, NO_LOGIN_TYPE);

        // A fresh helper replaces the field on every tap and is not started until showValidCode
        // runs, so the countdown begins only once the presenter reports a code.
        mCountDownHelper = new CountDownButtonHelper(mTvGetVercode, getString(R.string.str_identify_get_validcode), 60, 1);
        mCountDownHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {

            }
        });

    }

    @Override
    public void showValidCode(String validCode) {
        Log.d(TAG, "validCode---> " + validCode);
        mCountDownHelper.start();
        ToastHelper.show(R.string.str_identify_receive_vercode);
    }

    @Override
    public void showVerifyInfo(String info) {
        Log.d(TAG, "registerInfo---> " + info);

        // The fields are read again here rather than passed back by the presenter, so any edits
        // made between the tap and this callback are what the next page receives.
        String strLoginName = mEtLoginName.getText().toString();
        String strLoginPhone = mEtLoginPhone.getText().toString();
        String strVercode = mEtVercode.getText().toString();
        String strNewPassword = mEtNewPassword.getText().toString();
        String strNewPasswordAgain = mEtNewPasswordAgain.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("cellPhone", strLoginPhone);
        bundle.putString("nickName", strLoginName);
        bundle.putString("vercode", strVercode);
        bundle.putString("newPassword", strNewPassword);
        bundle.putString("newPasswordAgain", strNewPasswordAgain);
        // The Bundle keys cellPhone, nickName, vercode, newPassword and newPasswordAgain name the
        // values the opened page receives; renaming a key changes what it gets under that name.
        UIHelper.showSimpleBackNoTitle(getActivity(), SimplePage.TRADE_TAG, bundle);
    }


    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter from getIntentFilter admits only this action. The activity check covers a
            // fragment that is no longer attached when the broadcast is delivered.
            if(intent.getAction().equals("INTENT_ACTION_USER_CHANGE")){
                // 退出登陆，关闭页面
                if(getActivity() != null){
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * 通知内容
     */
    private IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_USER_CHANGE");
        return filter;
    }

}

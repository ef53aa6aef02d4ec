/*
 * Changes the account password with a verification code. A tap on the get-code view asks the code
 * presenter for a code sent to the mobile number stored under KEY_BIND_MOBILE. A tap on the modify
 * button passes that number, the typed code and the new password to the password presenter. Both
 * presenters are created on their first tap and answer through showValidCode and showModifyResult.
 * The countdown on the get-code view is built when the code is requested but only started in
 * showValidCode, and a successful change ends with a logout call on the application object.
 */
package com.priraro.app.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.user.api.ModifyPasswordContract;
import com.priraro.app.user.api.ValidCodeContract;
import com.priraro.app.user.api.impl.ModifyPasswordPresenterImpl;
import com.priraro.app.user.api.impl.ValidCodePresenterImpl;
import com.priraro.app.utils.CountDownButtonHelper;
import com.priraro.app.utils.storage.MmkvHelper;

import unnamed.ToastHelper;

/**
 * 修改密码
 */
public class ModifyPasswordFragment extends BaseMvpFragment implements ModifyPasswordContract.View, ValidCodeContract.View {

    public TextView mTvGetVercode;
    public EditText mEtVercode;
    public EditText mEtNewPassword;
    public Button mBtnModify;
    public ModifyPasswordContract.Presenter mModifyPresenter;
    public CountDownButtonHelper mCountDownHelper;
    public ValidCodeContract.Presenter mValidCodePresenter;
    public TextView mTvSendVercode;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_modify_password;
    }

    @Override
    public void bindEvent() {
        setViewClick(mTvGetVercode);
        setViewClick(mBtnModify);
    }

    @Override
    public void initView(View mainView) {

    }

    @Override
    public void initData() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set on the host activity's window, so it applies to the whole window: the keyboard stays
        // hidden when the page opens, and the content resizes when the keyboard appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running countdown so it no longer updates a view that is being torn down; the
        // helper is still null if no code was ever requested.
        if(mCountDownHelper != null){
            mCountDownHelper.cancle();
        }

        // Presenters are created on first click, so either may still be null here. They are
        // cleared, so a recreated view attaches new ones on its first click.
        if(mModifyPresenter != null){
            mModifyPresenter.detachView();
            mModifyPresenter = null;
        }
        if(mValidCodePresenter != null){
            mValidCodePresenter.detachView();
            mValidCodePresenter = null;
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.tv_get_vercode:{
                doGetValidCode();
                break;
            }
            case R.id.btn_modify:{
                // The number comes from storage rather than an input field and falls back to an
                // empty string when nothing is stored, so the presenter then receives an empty
                // mobile.
                String strMobile = MmkvHelper.getInstance().getMmkv().getString("KEY_BIND_MOBILE", "");
                String strVerCode = mEtVercode.getText().toString();
                String strNewPassword = mEtNewPassword.getText().toString();

                if(mModifyPresenter == null){
                    mModifyPresenter = new ModifyPasswordPresenterImpl(this);
                    mModifyPresenter.attachView(this);
                }
                mModifyPresenter.modifyPassword(strMobile, strVerCode, strNewPassword);
                break;
            }
            default:{
                break;
            }
        }
    }

    /**
     * 获取验证码
     */
    private void doGetValidCode() {
        String strMobile = MmkvHelper.getInstance().getMmkv().getString("KEY_BIND_MOBILE", "");
        if(mValidCodePresenter == null){
            mValidCodePresenter = new ValidCodePresenterImpl(this);
            mValidCodePresenter.attachView(this);
        }
        // 获取验证码
        mValidCodePresenter.getValidCode(strMobile, NO_LOGIN_TYPE);

        // Each tap builds a new helper and drops the reference to the previous one; showValidCode
        // relies on this field having been set here before the presenter reports a code.
        mCountDownHelper = new CountDownButtonHelper(mTvGetVercode, getString(R.string.str_identify_get_validcode), 60, 1);
        mCountDownHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {

            }
        });
    }

    @Override
    public void showModifyResult(String result) {
        // A successful change shows a fixed message asking the user to log in again and then calls
        // logout on the application object.
        ToastHelper.show("修改成功，请重新登陆");
        LvdaAplication.context().logout();
    }

    @Override
    public void showValidCode(String validCode) {
        Log.d(TAG, "validCode---> " + validCode);
        // Starts the countdown built in doGetValidCode, then fills a formatted string resource
        // with the stored number to show where the code was sent.
        mCountDownHelper.start();
        String strMobile = MmkvHelper.getInstance().getMmkv().getString("KEY_BIND_MOBILE", "");
        mTvSendVercode.setText(getResources().getString(R.string.str_identify_sended_validcode, strMobile));
        ToastHelper.show(R.string.str_identify_receive_vercode);
    }
}

/*
 * Wires the views of the login-by-code layout into the public fields of a LoginValidCodeFragment
 * and later clears them. The constructor looks up each required view in the inflated source view
 * and stores it on the target. unbind drops the stored target and nulls those same nine fields, so
 * each field set in the constructor has a matching null in unbind.
 */
package com.priraro.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class LoginValidCodeFragment_ViewBinding implements Unbinder {
  public LoginValidCodeFragment target;

  public LoginValidCodeFragment_ViewBinding(LoginValidCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the layout
    // or the view is not of the given class, so the layout must contain all nine views.
    target.mEtLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mEtLoginName'", EditText.class);
    target.mEtVercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'mEtVercode'", EditText.class);
    target.mTvGetVercode = Utils.findRequiredViewAsType(source, R.id.tv_get_vercode, "field 'mTvGetVercode'", TextView.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    target.mTvLoginPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_password, "field 'mTvLoginPassword'", TextView.class);
    target.mLLRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'mLLRegister'", LinearLayout.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mCbRegister = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'mCbRegister'", CheckBox.class);
    target.mTvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'mTvLicense'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginValidCodeFragment target = this.target;
    // A second call finds the target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLoginName = null;
    target.mEtVercode = null;
    target.mTvGetVercode = null;
    target.mTvForgetPassword = null;
    target.mTvLoginPassword = null;
    target.mLLRegister = null;
    target.mBtnLogin = null;
    target.mCbRegister = null;
    target.mTvLicense = null;
  }
}

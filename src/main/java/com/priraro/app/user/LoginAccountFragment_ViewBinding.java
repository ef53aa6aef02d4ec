/*
 * Butterknife Unbinder for the account login fragment. The constructor looks up its eight views by
 * id in source and stores them in the fragment's public fields, and unbind nulls them again.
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

public class LoginAccountFragment_ViewBinding implements Unbinder {
  public LoginAccountFragment target;

  /**
   * A lookup throws an exception naming the field when an id is absent from the layout or maps to
   * another view type, so the layout and the fragment fields must stay in step.
   */
  public LoginAccountFragment_ViewBinding(LoginAccountFragment target, View source) {
    this.target = target;

    target.mEtLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mEtLoginName'", EditText.class);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    target.mTvLoginVercode = Utils.findRequiredViewAsType(source, R.id.tv_login_vercode, "field 'mTvLoginVercode'", TextView.class);
    target.mLLRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'mLLRegister'", LinearLayout.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mCbRegister = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'mCbRegister'", CheckBox.class);
    target.mTvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'mTvLicense'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws IllegalStateException. The
    // fields are nulled so the fragment keeps no references to views of a destroyed layout.
    LoginAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLoginName = null;
    target.mEtLoginPassword = null;
    target.mTvForgetPassword = null;
    target.mTvLoginVercode = null;
    target.mLLRegister = null;
    target.mBtnLogin = null;
    target.mCbRegister = null;
    target.mTvLicense = null;
  }
}

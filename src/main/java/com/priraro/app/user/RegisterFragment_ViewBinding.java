/*
 * Fills the seven view fields of a RegisterFragment from the inflated registration layout and
 * nulls them on unbind, so the fragment holds no views once its bindings are released. Each lookup
 * stops binding with an exception that names the quoted field if the layout lacks that id or holds
 * a view of another class.
 */
package com.priraro.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  public RegisterFragment target;

  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.mEtLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mEtLoginName'", EditText.class);
    // The phone field bound here is where RegisterFragment reads the mobile number, both for the
    // code request and for the registration check.
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    target.mTvGetVercode = Utils.findRequiredViewAsType(source, R.id.tv_get_vercode, "field 'mTvGetVercode'", TextView.class);
    target.mEtVercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'mEtVercode'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mEtNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'", EditText.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLoginName = null;
    target.mEtLoginPhone = null;
    target.mTvGetVercode = null;
    target.mEtVercode = null;
    target.mEtNewPassword = null;
    target.mEtNewPasswordAgain = null;
    target.mBtnRegister = null;
  }
}

/*
 * Butterknife Unbinder that binds the forgot-password fragment's six views by id into its public
 * fields and clears them again on unbind.
 */
package com.priraro.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  public ForgetPasswordFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * found has another type.
   */
  public ForgetPasswordFragment_ViewBinding(ForgetPasswordFragment target, View source) {
    this.target = target;

    target.mEtLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mEtLoginName'", EditText.class);
    target.mTvGetVercode = Utils.findRequiredViewAsType(source, R.id.tv_get_vercode, "field 'mTvGetVercode'", TextView.class);
    target.mEtVercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'mEtVercode'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mEtNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'", EditText.class);
    target.mBtnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'mBtnModify'", Button.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of silently repeating. Nulling the
    // fields drops the fragment's references to views of a destroyed layout.
    ForgetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLoginName = null;
    target.mTvGetVercode = null;
    target.mEtVercode = null;
    target.mEtNewPassword = null;
    target.mEtNewPasswordAgain = null;
    target.mBtnModify = null;
  }
}

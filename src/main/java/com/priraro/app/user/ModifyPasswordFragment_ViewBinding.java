package com.priraro.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

/**
 * Binds the view fields ModifyPasswordFragment uses. Each lookup throws if its id is missing or
 * the view has another type.
 */
public class ModifyPasswordFragment_ViewBinding implements Unbinder {
  public ModifyPasswordFragment target;

  public ModifyPasswordFragment_ViewBinding(ModifyPasswordFragment target, View source) {
    this.target = target;

    target.mTvGetVercode = Utils.findRequiredViewAsType(source, R.id.tv_get_vercode, "field 'mTvGetVercode'", TextView.class);
    target.mEtVercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'mEtVercode'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mTvSendVercode = Utils.findRequiredViewAsType(source, R.id.tv_send_vercode, "field 'mTvSendVercode'", TextView.class);
    target.mBtnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'mBtnModify'", Button.class);
  }

  @Override
  public void unbind() {
    ModifyPasswordFragment target = this.target;
    // A second unbind throws; target is cleared first so the binder drops its reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetVercode = null;
    target.mEtVercode = null;
    target.mEtNewPassword = null;
    target.mTvSendVercode = null;
    target.mBtnModify = null;
  }
}

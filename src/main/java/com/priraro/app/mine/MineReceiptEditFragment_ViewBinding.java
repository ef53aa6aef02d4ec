/*
 * Finds the edit page's eight views by id in the inflated layout and assigns them to the
 * fragment's public fields; unbind sets those fields back to null.
 */
package com.priraro.app.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class MineReceiptEditFragment_ViewBinding implements Unbinder {
  public MineReceiptEditFragment target;

  public MineReceiptEditFragment_ViewBinding(MineReceiptEditFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under the given id, or it fails with an
    // exception that names the field in quotes.
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtCompanyNumber = Utils.findRequiredViewAsType(source, R.id.et_company_number, "field 'mEtCompanyNumber'", EditText.class);
    target.mEtContactsNumber = Utils.findRequiredViewAsType(source, R.id.et_contacts_number, "field 'mEtContactsNumber'", EditText.class);
    target.mEtBlank = Utils.findRequiredViewAsType(source, R.id.et_blank, "field 'mEtBlank'", EditText.class);
    target.mEtBlankNumber = Utils.findRequiredViewAsType(source, R.id.et_blank_number, "field 'mEtBlankNumber'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvInfoInputDetailedAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_input_detailed_address, "field 'mTvInfoInputDetailedAddress'", EditText.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    MineReceiptEditFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are set to null, so a later call hits the check above.
    this.target = null;

    target.mEtCompanyName = null;
    target.mEtCompanyNumber = null;
    target.mEtContactsNumber = null;
    target.mEtBlank = null;
    target.mEtBlankNumber = null;
    target.mTvAddress = null;
    target.mTvInfoInputDetailedAddress = null;
    target.mBtnSave = null;
  }
}

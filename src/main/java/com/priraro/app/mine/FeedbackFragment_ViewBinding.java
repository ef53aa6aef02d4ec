/*
 * Looks up the fragment's six views by id in the inflated layout and stores them in its public
 * fields; unbind nulls those fields again.
 */
package com.priraro.app.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  public FeedbackFragment target;

  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, so layout and field types must match.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mTvCompanyNumber = Utils.findRequiredViewAsType(source, R.id.tv_company_number, "field 'mTvCompanyNumber'", TextView.class);
    target.mEtCompanyNumber = Utils.findRequiredViewAsType(source, R.id.et_company_number, "field 'mEtCompanyNumber'", EditText.class);
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mTvInfoInputDetailedAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_input_detailed_address, "field 'mTvInfoInputDetailedAddress'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes it the marker that turns a second unbind into an
    // IllegalStateException.
    this.target = null;

    target.mEtUserName = null;
    target.mTvCompanyNumber = null;
    target.mEtCompanyNumber = null;
    target.mRvImage = null;
    target.mTvInfoInputDetailedAddress = null;
    target.mBtnSubmit = null;
  }
}

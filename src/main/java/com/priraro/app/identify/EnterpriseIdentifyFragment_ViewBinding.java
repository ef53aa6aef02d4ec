/*
 * Links each bound view field of EnterpriseIdentifyFragment to its view in the layout. The
 * constructor looks each view up by id, and unbind clears those fields again.
 */
package com.priraro.app.identify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class EnterpriseIdentifyFragment_ViewBinding implements Unbinder {
    public EnterpriseIdentifyFragment target;

    /**
     * Every lookup is required and typed, so a missing id or a view of the wrong class fails here,
     * at bind time.
     */
    public EnterpriseIdentifyFragment_ViewBinding(EnterpriseIdentifyFragment target, View source) {
        this.target = target;

        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
        target.mEtCompanyNumber = Utils.findRequiredViewAsType(source, R.id.et_company_number, "field 'mEtCompanyNumber'", EditText.class);
        target.mTvInfoCompanySize = Utils.findRequiredViewAsType(source, R.id.tv_info_company_size, "field 'mTvInfoCompanySize'", TextView.class);
        target.mTvInfoSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_select_address, "field 'mTvInfoSelectAddress'", TextView.class);
        target.mTvInfoInputDetailedAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_input_detailed_address, "field 'mTvInfoInputDetailedAddress'", EditText.class);
        target.mTvInfoInputLimit = Utils.findRequiredViewAsType(source, R.id.tv_info_input_limit, "field 'mTvInfoInputLimit'", TextView.class);
        // This uses the untyped lookup, because the field is declared as a plain View.
        target.mRlUploadNumberImage = Utils.findRequiredView(source, R.id.rl_upload_number_image, "field 'mRlUploadNumberImage'");
        target.mIvNumberPhoto = Utils.findRequiredViewAsType(source, R.id.iv_number_photo, "field 'mIvNumberPhoto'", ImageView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        EnterpriseIdentifyFragment target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding's reference is cleared before the fields, so target is kept in a local
        // variable for the resets below.
        this.target = null;

        target.mEtCompanyName = null;
        target.mEtCompanyNumber = null;
        target.mTvInfoCompanySize = null;
        target.mTvInfoSelectAddress = null;
        target.mTvInfoInputDetailedAddress = null;
        target.mTvInfoInputLimit = null;
        target.mRlUploadNumberImage = null;
        target.mIvNumberPhoto = null;
        target.mBtnSubmit = null;
    }
}

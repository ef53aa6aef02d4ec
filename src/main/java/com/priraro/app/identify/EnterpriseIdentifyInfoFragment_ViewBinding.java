/*
 * Connects a fragment to seven views in its layout. The constructor looks each view up by id in
 * the given root view and stores it in the matching fragment field, and unbind later sets those
 * fields back to null. The constructor must run once the layout exists, and unbind may be called
 * only once per binding.
 */
package com.priraro.app.identify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class EnterpriseIdentifyInfoFragment_ViewBinding implements Unbinder {

    public EnterpriseIdentifyInfoFragment target;

    /**
     * Each lookup throws if the id is absent or the view is not of the stated class.
     * mEtPhoneNumber is typed as TextView, which an EditText also satisfies.
     */
    public EnterpriseIdentifyInfoFragment_ViewBinding(EnterpriseIdentifyInfoFragment target, View source) {
        this.target = target;

        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvCompanyNumber = Utils.findRequiredViewAsType(source, R.id.tv_company_number, "field 'mTvCompanyNumber'", TextView.class);
        target.mTvInfoCompanySize = Utils.findRequiredViewAsType(source, R.id.tv_info_company_size, "field 'mTvInfoCompanySize'", TextView.class);
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", TextView.class);
        target.mTvInfoSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_select_address, "field 'mTvInfoSelectAddress'", TextView.class);
        target.mTvInfoInputDetailedAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_input_detailed_address, "field 'mTvInfoInputDetailedAddress'", TextView.class);
        target.mIvNumberPhoto = Utils.findRequiredViewAsType(source, R.id.iv_number_photo, "field 'mIvNumberPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before clearing, so a second
        // unbind throws instead of touching the fragment again.
        EnterpriseIdentifyInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCompanyName = null;
        target.mTvCompanyNumber = null;
        target.mTvInfoCompanySize = null;
        target.mEtPhoneNumber = null;
        target.mTvInfoSelectAddress = null;
        target.mTvInfoInputDetailedAddress = null;
        target.mIvNumberPhoto = null;
    }
}

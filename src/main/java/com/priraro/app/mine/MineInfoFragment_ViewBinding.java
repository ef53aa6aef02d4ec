/*
 * Finds each view of the profile-edit screen by its resource id inside the given root view and
 * stores it in the matching MineInfoFragment field; unbind sets those fields back to null.
 * MineInfoFragment's initView, bindEvent and save logic dereference these fields, so binding must
 * come first and nothing may touch them after unbind.
 */
package com.priraro.app.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.priraro.app.view.CircleImageView;

public class MineInfoFragment_ViewBinding implements Unbinder
{
    /**
     * Kept for unbind and set to null by it, which marks the bindings as cleared.
     */
    public MineInfoFragment target;

    public MineInfoFragment_ViewBinding(MineInfoFragment target, View source)
    {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another
        // class, so layout changes fail at bind time.
        target.mViewInfoPhoto = Utils.findRequiredViewAsType(source, R.id.view_info_photo, "field 'mViewInfoPhoto'", RelativeLayout.class);
        target.mIvUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'mIvUserPhoto'", CircleImageView.class);
        target.mEtInfoNickname = Utils.findRequiredViewAsType(source, R.id.et_info_nickname, "field 'mEtInfoNickname'", EditText.class);
        target.mEtInfoName = Utils.findRequiredViewAsType(source, R.id.et_info_name, "field 'mEtInfoName'", EditText.class);
        target.mViewInfoCompanySize = Utils.findRequiredViewAsType(source, R.id.view_info_company_size, "field 'mViewInfoCompanySize'", RelativeLayout.class);
        target.mTvInfoCompanySize = Utils.findRequiredViewAsType(source, R.id.tv_info_company_size, "field 'mTvInfoCompanySize'", TextView.class);
        target.mViewInfoCompanyDuties = Utils.findRequiredViewAsType(source, R.id.view_info_company_duties, "field 'mViewInfoCompanyDuties'", RelativeLayout.class);
        target.mEdtInfoDuties = Utils.findRequiredViewAsType(source, R.id.edt_info_duties, "field 'mEdtInfoDuties'", EditText.class);
        target.mTvInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'mTvInfoPhone'", TextView.class);
        target.mTvInfoChangePhone = Utils.findRequiredViewAsType(source, R.id.tv_info_change_phone, "field 'mTvInfoChangePhone'", TextView.class);
        target.mEtInfoCompanyName = Utils.findRequiredViewAsType(source, R.id.et_info_company_name, "field 'mEtInfoCompanyName'", EditText.class);
        target.mViewInfoAddress = Utils.findRequiredViewAsType(source, R.id.view_info_address, "field 'mViewInfoAddress'", RelativeLayout.class);
        target.mTvInfoSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_select_address, "field 'mTvInfoSelectAddress'", TextView.class);
        // The id tv_info_input_detailed_address is checked as an EditText, so the layout element
        // must be an EditText whatever its prefix suggests.
        target.mEtInfoInputDetailedAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_input_detailed_address, "field 'mEtInfoInputDetailedAddress'", EditText.class);
        target.mTvInfoInputLimit = Utils.findRequiredViewAsType(source, R.id.tv_info_input_limit, "field 'mTvInfoInputLimit'", TextView.class);
        // This is the btn_save id that processClick switches on to start saving.
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    }

    @Override
    public void unbind()
    {
        MineInfoFragment target = this.target;
        // A second call finds null here and throws, because the field was cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view reference stops the fragment from keeping views of a destroyed
        // layout alive.
        target.mViewInfoPhoto = null;
        target.mIvUserPhoto = null;
        target.mEtInfoNickname = null;
        target.mEtInfoName = null;
        target.mViewInfoCompanySize = null;
        target.mTvInfoCompanySize = null;
        target.mViewInfoCompanyDuties = null;
        target.mEdtInfoDuties = null;
        target.mTvInfoPhone = null;
        target.mTvInfoChangePhone = null;
        target.mEtInfoCompanyName = null;
        target.mViewInfoAddress = null;
        target.mTvInfoSelectAddress = null;
        target.mEtInfoInputDetailedAddress = null;
        target.mTvInfoInputLimit = null;
        target.mBtnSave = null;
    }
}

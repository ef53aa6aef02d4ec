/*
 * Shows enterprise verification details that the user has already submitted, as read-only fields.
 * When the view is set up, the fragment creates and attaches an info presenter and asks it for the
 * data. The presenter then calls showResult, which fills the text views and loads the stored
 * image. The presenter is detached when the view is destroyed.
 */
package com.priraro.app.identify;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.identify.api.EnterpriseInfoContract;
import com.priraro.app.identify.api.impl.EnterpriseInfoPresenterImpl;
import com.priraro.app.identify.bean.EnterpriseInfo;

import butterknife.BindView;

public class EnterpriseIdentifyInfoFragment extends BaseMvpFragment implements EnterpriseInfoContract.View {

    @BindView(R.id.tv_company_name)
    public TextView mTvCompanyName;
    @BindView(R.id.tv_company_number)
    public TextView mTvCompanyNumber;
    @BindView(R.id.tv_info_company_size)
    public TextView mTvInfoCompanySize;
    @BindView(R.id.et_phone_number)
    public TextView mEtPhoneNumber;
    @BindView(R.id.tv_info_select_address)
    public TextView mTvInfoSelectAddress;
    @BindView(R.id.tv_info_input_detailed_address)
    public TextView mTvInfoInputDetailedAddress;
    @BindView(R.id.iv_number_photo)
    public ImageView mIvNumberPhoto;

    public String mProvince;
    public String mCity;
    public String mRegion;
    /**
     * Keeps the last object passed to showResult.
     */
    public EnterpriseInfo mEnterpriseInfo;
    public EnterpriseInfoContract.Presenter mInfoPresenter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_enterprise_identify_info;
    }

    @Override
    public void initView(View root) {

        mInfoPresenter = new EnterpriseInfoPresenterImpl(this);
        // Attaching before enterpriseInfo() means the view is registered when the presenter
        // delivers showResult.
        mInfoPresenter.attachView(this);
        //查询用户的认证信息后，将信息全部填入
        mInfoPresenter.enterpriseInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void processClick(View view) {

        view.getId();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This sets the soft-input mode on the host activity's window, not only on this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initView ran.
        if (mInfoPresenter != null) {
            mInfoPresenter.detachView();
        }
    }

    /**
     * Copies each field of the result into its text view, then shows the image view and loads the
     * stored image path into it.
     */
    @Override
    public void showResult(EnterpriseInfo enterpriseInfo) {
        mEnterpriseInfo = enterpriseInfo;

        mTvCompanyName.setText(enterpriseInfo.getCompanyName());
        mTvCompanyNumber.setText(enterpriseInfo.getBusinessLicenseNum());
        mTvInfoCompanySize.setText(enterpriseInfo.getCompanySize());
        mEtPhoneNumber.setText(enterpriseInfo.getMobileNum());
        // The region is shown as province, city and region joined with no separator, the same way
        // the entry form builds its address text.
        mTvInfoSelectAddress.setText(enterpriseInfo.getAddressProvince()+enterpriseInfo.getAddressCity()+enterpriseInfo.getAddressRegion());
        mTvInfoInputDetailedAddress.setText(enterpriseInfo.getDetailAddress());
        mIvNumberPhoto.setVisibility(View.VISIBLE);
        //加载图片
        LoaderManager.getLoader().loadNet(mIvNumberPhoto, enterpriseInfo.getBusinessLicensePath(), null);
    }
}

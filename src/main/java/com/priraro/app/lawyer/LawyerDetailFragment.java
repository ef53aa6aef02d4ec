/*
 * Screen that shows one lawyer's details. initView reads the name and id arguments, shows the name
 * at once and parses the id. initData fetches the detail only for a positive id. showLawyers
 * stores the returned detail and fills the stars, avatar and text views. Tapping the avatar opens
 * the lawyer's moments with the stored detail.
 */
package com.priraro.app.lawyer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.loader.ILoader;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.lawyer.api.LawyerDetailContract;
import com.priraro.app.lawyer.api.dto.LawyerDetail;
import com.priraro.app.lawyer.api.impl.LawyerDetailPresenterImpl;
import com.priraro.app.utils.StringTools;
import com.priraro.app.view.StarsView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 律师详情.
 */

public class LawyerDetailFragment extends BaseMvpFragment implements LawyerDetailContract.View {

    public TextView tvCustomService;
    public CircleImageView ivUserAvata;

    public TextView tvVipUserName;
    public TextView tvSummery;

    public TextView tvToolsScope;
    public TextView tvServiceUser;
    public TextView tvScoreDesc;
    public TextView tvSuccessCase;

    public StarsView starsView;

    /**
     * Created and attached on the first fetch only.
     */
    public LawyerDetailPresenterImpl detailPresenter;

    /**
     * Stays 0 when there are no arguments or the id is empty, and a 0 id stops initData from
     * sending a request.
     */
    public int id;

    /**
     * Null until showLawyers receives a result; the avatar click passes this field as it is.
     */
    public LawyerDetail lawyerDetail;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_lawyer_info;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            tvVipUserName.setText(arguments.getString("name", ""));

            String userId = arguments.getString("id");
            // An empty or missing id is parsed as "0", so the result is 0; "12" gives 12. A
            // non-numeric string makes parseInt throw NumberFormatException.
            id = Integer.parseInt(StringTools.isEmpty(userId) ? "0":userId);
        }
        // The star row is set up with five stars before any score arrives.
        starsView.init(5);
    }

    @Override
    public void initData() {
        if (id > 0 ) {
            getLawyerDetail(id);
        }
    }

    @Override
    public void bindEvent() {
        setViewClick(ivUserAvata);
    }

    private void getLawyerDetail(int userId) {
        if (detailPresenter == null) {
            detailPresenter = new LawyerDetailPresenterImpl(this);
            detailPresenter.attachView(this);
        }
        detailPresenter.getLawyerDetail(userId);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.ivUserAvata:
                //查看律师动态
                UIHelper.showLawyerMoments(getActivity(), lawyerDetail);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLawyers(LawyerDetail lawyerDetail) {
        // A null result is shown as an error with code "0", and no view is changed.
        if (lawyerDetail == null) {
            showError(ErrorMsg.buildErrorMsg("0", "获取律师信息失败！"));
            return;
        }
        this.lawyerDetail = lawyerDetail;
        // The stored detail takes the name already shown on screen, so the moments screen receives
        // that same name.
        this.lawyerDetail.setLawyerName(tvVipUserName.getText().toString());
        //有数据
        starsView.starCount(lawyerDetail.getScore());
        String headPicUrl = lawyerDetail.getHeadPicUrl();
        //load user avata
        LoaderManager.getLoader().loadNet(ivUserAvata, headPicUrl, ILoader.Options.defaultOptions());

        String goodAtField = lawyerDetail.getGoodAtField();
        // The same good-at-field text is put into both of these views.
        tvToolsScope.setText(goodAtField);
        tvServiceUser.setText(goodAtField);
        tvSuccessCase.setText(lawyerDetail.getClassicCase());
        tvScoreDesc.setText(lawyerDetail.getHonorDetail());
        tvSummery.setText(lawyerDetail.getSummery());
    }
}

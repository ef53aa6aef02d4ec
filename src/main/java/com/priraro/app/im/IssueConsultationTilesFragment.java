/*
 * Shows a fixed grid of sixteen consultation-topic tiles and then requests the page advert. A tap
 * on any tile ignores which tile it was and routes by the member type of the login user stored in
 * MMKV. Types up to 1 go to the customer-service chat through CustomerHelper, and higher ones ask
 * the quick-consult presenter for a target lawyer. The presenter answers through showTargetUser,
 * which opens the IM conversation, and it is created on first need, then detached and dropped in
 * onDestroyView.
 */
package com.priraro.app.im;

import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.im.api.QuickConsultContract;
import com.priraro.app.im.api.impl.QuickConsultPresenterImpl;
import com.priraro.app.im.api.pojo.ImUser;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.storage.MmkvHelper;
import com.priraro.app.wares.BaseTilesFragment;
import com.priraro.app.wares.ProductTile;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastHelper;

/**
 * 发起咨询
 */
public class IssueConsultationTilesFragment extends BaseTilesFragment implements QuickConsultContract.View {
    /**
     * Null until the first higher-tier tap and again after onDestroyView, so each view lifetime
     * attaches at most one presenter.
     */
    public QuickConsultContract.Presenter quickConsultPresenter;

    @Override
    public void initData() {
        List<ProductTile> list = new ArrayList<>();
        list.add(new ProductTile(R.drawable.ic_issue_intellectual_property, "知识产权"));
        list.add(new ProductTile(R.drawable.ic_issue_human_affairs, "劳动人事"));
        list.add(new ProductTile(R.drawable.ic_issue_business_contract, "商务合同"));
        list.add(new ProductTile(R.drawable.ic_issue_opera_risk, "运营风险"));
        list.add(new ProductTile(R.drawable.ic_issue_commercial_tax, "工商税务"));
        list.add(new ProductTile(R.drawable.ic_issue_debt, "债权债务"));
        list.add(new ProductTile(R.drawable.ic_issue_real_estate, "房地产"));
        list.add(new ProductTile(R.drawable.ic_issue_tendering, "招投标"));
        list.add(new ProductTile(R.drawable.ic_issue_investment, "投融资"));
        list.add(new ProductTile(R.drawable.ic_issue_arbitration, "仲裁案件"));
        list.add(new ProductTile(R.drawable.ic_issue_claims, "债权纠纷"));
        list.add(new ProductTile(R.drawable.ic_issue_illegal_competition, "不正当竞争"));
        list.add(new ProductTile(R.drawable.ic_issue_insurance, "保险相关"));
        list.add(new ProductTile(R.drawable.ic_issue_maritime_affairs, "海事海商"));
        list.add(new ProductTile(R.drawable.ic_issue_bankruptcy_liquidation, "破产清算"));
        list.add(new ProductTile(R.drawable.ic_issue_foreign_disputes, "涉外纠纷"));

        updateItems(list);

        getAdvert();
    }


    private void openVipConversation() {
        if (quickConsultPresenter == null) {
            quickConsultPresenter = new QuickConsultPresenterImpl(this);
            quickConsultPresenter.attachView(this);
        }
        // Later taps reuse the attached presenter, and its answer is delivered to showTargetUser.
        quickConsultPresenter.getTargetUser(null);
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void bindHeaderViewPic() {
    }

    @Override
    public void onDestroyView() {
        // Setting it to null after detaching makes openVipConversation create and attach a new
        // presenter if the view is recreated.
        if (quickConsultPresenter != null) {
            quickConsultPresenter.detachView();
            quickConsultPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void openItem(ProductTile productTile) {
        // The stored login profile is read on every tap; with no record the null default leads to
        // the toast asking the user to log in again.
        UserInfo userInfo = MmkvHelper.getInstance().getMmkv().decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class, null);
        if (userInfo != null) {
            // Member type 1 or lower, including 0 and negatives, gets the customer-service chat;
            // type 2 or above, such as 3, goes through getTargetUser.
            if (userInfo.getMemberType() <= 1) {
                CustomerHelper.openCustomerIM(getActivity(), userInfo);
            } else {
                openVipConversation();
            }
        } else {
            ToastHelper.show("请您退出重新登陆！");
        }
    }

    @Override
    public void showTargetUser(ImUser imUser) {
        // Opens the conversation with the returned target user id and lawyer user name; imUser
        // must be non-null here.
        UIHelper.openIMConversation(getActivity(), imUser.getTargetUserId(), imUser.getLawyerUserName());
    }
}

/*
 * Fragment listing the lawyers the user follows, paged through SmartPageQuickAdapterFragment.
 * loadDataFromServer lazily creates a presenter and asks for 20 items starting at getStartIndex().
 * The reply goes to showFollowLawyers, which passes it to showDatas. refreshSuccess then replaces
 * the adapter contents and loadMoreSuccess appends them, both using datas.transform(). Tapping a
 * follow button sends the lawyer id to a second, lazily created presenter, and its status result
 * is handed to the adapter.
 */
package com.priraro.app.lawyer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.common.SmartPageQuickAdapterFragment;
import com.priraro.app.lawyer.adapter.LawyersListAdapter;
import com.priraro.app.lawyer.api.FollowLawyersContract;
import com.priraro.app.lawyer.api.LawyerFollowContract;
import com.priraro.app.lawyer.api.dto.FollowLawyersDTO;
import com.priraro.app.lawyer.api.impl.FollowLawyersPresenterImpl;
import com.priraro.app.lawyer.api.impl.LawyerFollowPresenterImpl;
import com.priraro.app.lawyer.api.pojo.LawyerItemVO;
import com.priraro.app.moments.api.pojo.MomentActionStatus;

import androidx.core.content.ContextCompat;
import unnamed.DensityUtils;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 *   关注律师列表
 */
public class FollowFragment extends SmartPageQuickAdapterFragment<FollowLawyersDTO>
        implements BaseQuickAdapter.OnItemChildClickListener, FollowLawyersContract.View, LawyerFollowContract.View {

    /**
     * Created on the first getAdapter call; bindEvent and the click handlers read this field
     * directly, so they expect getAdapter to have run first.
     */
    public LawyersListAdapter mLawyersListAdapter;
    public FollowLawyersContract.Presenter mPresenter;
    /**
     * Stays null until the first follow tap.
     */
    public LawyerFollowContract.Presenter followPresenter;

    @Override
    public void loadDataFromServer() {
        if (mPresenter == null) {
            mPresenter = new FollowLawyersPresenterImpl(this);
            mPresenter.attachView(this);
        }
        // The page size is fixed at 20, and the start index comes from the paging base class.
        mPresenter.getFollowLawyers(getStartIndex(), 20);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        mLawyersListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initView(View rootView) {
        // The 16dp top padding is converted to pixels for the current screen density.
        refreshLayout.setPadding( 0,  DensityUtils.dp2px(16.0F), 0, 0);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_gray_line_12dp));
        rvList.addItemDecoration(decoration);
        super.initView(rootView);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if (mLawyersListAdapter == null) {
            mLawyersListAdapter = new LawyersListAdapter();
        }
        return mLawyersListAdapter;
    }

    @Override
    public void onQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
        LawyerItemVO item = mLawyersListAdapter.getItem(position);
        //打开律师信息
        UIHelper.showLawyerDetail(getActivity(), item.getId(), item.getName());
    }

    @Override
    public void showFollowLawyers(FollowLawyersDTO followLawyerDTO) {
        showDatas(followLawyerDTO);
    }

    @Override
    public void refreshSuccess() {

        // setNewData replaces the whole list, which is what a refresh needs.
        mLawyersListAdapter.setNewData(datas.transform());
    }

    @Override
    public void loadMoreSuccess() {
        // addData appends the next page after the rows already shown.
        mLawyersListAdapter.addData(datas.transform());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LawyerItemVO item = mLawyersListAdapter.getItem(position);
        // The action is chosen by the id of the tapped child view: the photo opens the lawyer
        // detail, the follow button sends a follow request, and any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_lawyer_photo:
                //查看律师详情
                UIHelper.showLawyerDetail(getActivity(), item.getId(), item.getName());
                break;
            case R.id.tv_follow:
                //关注律师
                followLawyer(item);
                break;
            default:
                break;
        }
    }

    private void followLawyer(LawyerItemVO item) {
        if (followPresenter == null) {
            followPresenter = new LawyerFollowPresenterImpl(this);
            followPresenter.attachView(this);
        }
        // The numeric id is sent as a string, so 42 becomes "42".
        followPresenter.followLawyer(String.valueOf(item.getId()));
    }

    @Override
    public void followLawyerSuccess(MomentActionStatus momentActionStatus) {
        // The adapter receives the returned status so it can update the follow state it shows.
        mLawyersListAdapter.updateFollow(momentActionStatus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Either presenter may never have been created, so each one is checked before detaching.
        // Both are cleared, so a recreated view attaches new ones.
        if (followPresenter != null) {
            followPresenter.detachView();
            followPresenter = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}

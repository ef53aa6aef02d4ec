/*
 * Base class for the moment list screens. It owns one MomentsListAdapter, adds top padding and a
 * divider, and turns taps on parts of a row into collect, like, follow or lawyer-detail actions.
 * Each action's presenter is built on first use and sent its request. It replies through
 * hitSuccess, collectSuccess or followLawyerSuccess, which push the returned MomentActionStatus
 * into the adapter and show a toast. While its view exists the fragment is also registered on
 * EventBus, so posted FlagEvents update its rows. Subclasses supply the paged load and the refresh
 * and load-more handlers.
 */
package com.priraro.app.moments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.base.api.Page;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.common.SmartPageQuickAdapterFragment;
import com.priraro.app.lawyer.api.LawyerFollowContract;
import com.priraro.app.lawyer.api.impl.LawyerFollowPresenterImpl;
import com.priraro.app.moments.adapter.MomentsListAdapter;
import com.priraro.app.moments.api.MomentCollectContract;
import com.priraro.app.moments.api.MomentHitContract;
import com.priraro.app.moments.api.impl.MomentCollectPresenterImpl;
import com.priraro.app.moments.api.impl.MomentHitLikePresenterImpl;
import com.priraro.app.moments.api.pojo.Moment;
import com.priraro.app.moments.api.pojo.MomentActionStatus;

import io.rong.eventbus.EventBus;

import java.util.HashMap;

import unnamed.DensityUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import unnamed.ToastHelper;
import androidx.core.content.ContextCompat;

/**
 * 动态列表的通用基类，处理收藏、点赞、关注律师
 * 列表布局是一样的
 */
public abstract class GeneralMomentsFragment<T extends Page> extends SmartPageQuickAdapterFragment<T>
        implements BaseQuickAdapter.OnItemChildClickListener,
        MomentHitContract.View, MomentCollectContract.View, LawyerFollowContract.View {


    /**
     * Built lazily by getAdapter. bindEvent, the click handlers and the success callbacks all read
     * this field, so getAdapter must have run first or they would hit null.
     */
    public MomentsListAdapter momentsListAdapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        if (momentsListAdapter == null) {
            momentsListAdapter = new MomentsListAdapter();
        }
        return momentsListAdapter;
    }


    @Override
    public void initView(View view) {
        // The 16dp top padding is converted to pixels for the current screen density.
        refreshLayout.setPadding(0, DensityUtils.dp2px(16.0F), 0, 0);
        DividerItemDecoration listDividerDecoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
        // The rows are separated by the gray line drawable instead of the platform's default
        // divider.
        listDividerDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_gray_line_12dp));
        rvList.addItemDecoration(listDividerDecoration);
        super.initView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView, so events reach the
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * EventBus calls this on the main thread for each posted FlagEvent, so the adapter can be
     * changed directly here.
     */
    public void onEventMainThread(FlagEvent event) {
        momentsListAdapter.updateFlag(event.getFlag());
    }

    @Override
    public void onDestroyView() {
        // Each presenter is detached and set to null, so the next view's first tap builds and
        // attaches a new one.
        EventBus.getDefault().unregister(this);
        if (collectPresenter != null) {
            collectPresenter.detachView();
            collectPresenter = null;
        }

        if (hitPresenter != null) {
            hitPresenter.detachView();
            hitPresenter = null;
        }

        if (followPresenter != null) {
            followPresenter.detachView();
            followPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // After the base class has bound its events, taps on a row's inner views are routed to
        // onItemChildClick.
        momentsListAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Each action presenter stays null until the matching tap creates it, and onDestroyView resets
     * it to null.
     */
    public MomentHitContract.Presenter hitPresenter;


    public MomentCollectContract.Presenter collectPresenter;
    public LawyerFollowContract.Presenter followPresenter;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's Moment is found by adapter position, and the id of the tapped view picks the
        // action; any id not listed does nothing.
        Moment item = momentsListAdapter.getItem(position);
        switch (view.getId()) {
            // llFollow triggers collecting the moment, while tvStarLawyer follows the lawyer.
            case R.id.llFollow:
                // 收藏
                collectMoment(item);
                break;
            case R.id.tvStarLawyer:
                // 关注律师
                followLawyer(item);
                break;
            case R.id.llStarCount:
                // 点赞
                hitLike(item);
                break;
            case R.id.ivUserAvata:
                // 查看律师详情
                UIHelper.showLawyerDetail(getActivity(), item.getLawyerId(), item.getLawyerName());
                break;
        }
    }


    @Override
    public void onQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Video moments open their URL in an external browser; any other type opens the in-app
        // moment detail page through a scheme URL built from the moment's id, type and lawyer id.
        Moment moment = momentsListAdapter.getItem(position);
        if (moment.getContentType() == MomentConstants.CONTENT_VIDEO) {
            // 点击视频跳转外部浏览器
            UIHelper.openBrowser(getActivity(), moment.getUrl());
        } else {
            // Every value is stored as a string; for example id 42, type 1 and lawyer 7 give
            // contentId=42, contentType=1 and lawyerId=7.
            HashMap<String, String> params = new HashMap<>();
            params.put("contentId", String.valueOf(moment.getId()));
            params.put("contentType", String.valueOf(moment.getContentType()));
            params.put("lawyerId", String.valueOf(moment.getLawyerId()));
            if (moment.getContentType() == MomentConstants.CONTENT_VIDEO) {
                params.put("videoUrl", moment.getUrl());
            }
            TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrlQueryParameter("MOMENT_DETAIL", params));
        }
    }

    private void followLawyer(Moment item) {
        if (followPresenter == null) {
            followPresenter = new LawyerFollowPresenterImpl(this);
            followPresenter.attachView(this);
        }
        // The follow request is sent and the row's follow flag is updated by moment id right away,
        // without waiting for the reply; followLawyerSuccess later applies the status the server
        // returns.
        followPresenter.followLawyer(String.valueOf(item.getLawyerId()));
        momentsListAdapter.updateFollowFlag(item.getId());
    }

    private void collectMoment(Moment item) {
        if (collectPresenter == null) {
            collectPresenter = new MomentCollectPresenterImpl(this);
            collectPresenter.attachView(this);
        }
        collectPresenter.collectArticle(item.getContentType(), item.getId());
        // As with following, the collect flag changes at once, and collectSuccess later applies
        // the returned status.
        momentsListAdapter.updateCollectFlag(item.getId());
    }

    private void hitLike(Moment item) {
        if (hitPresenter == null) {
            hitPresenter = new MomentHitLikePresenterImpl(this);
            hitPresenter.attachView(this);
        }
        // Unlike collect and follow, a like changes the row only when hitSuccess brings back the
        // new status.
        hitPresenter.hitArticle(item.getContentType(), item.getId());
    }

    @Override
    public void hitSuccess(MomentActionStatus actionStatus) {
        // The toast follows the returned state: a true hit flag means the like was added, and
        // false means it was removed.
        momentsListAdapter.updateFlag(actionStatus);
        if (actionStatus.isHitFlag()) {
            ToastHelper.show("点赞成功");
        } else {
            ToastHelper.show("取消点赞");
        }
    }

    @Override
    public void collectSuccess(MomentActionStatus actionStatus) {
        momentsListAdapter.updateFlag(actionStatus);
        if (actionStatus.isCollectFlag()) {
            ToastHelper.show("收藏成功");
        } else {
            ToastHelper.show("取消收藏");
        }
    }

    @Override
    public void followLawyerSuccess(MomentActionStatus actionStatus) {
        momentsListAdapter.updateFlag(actionStatus);
        if (actionStatus.isAttentionFlag()) {
            ToastHelper.show("关注成功");
        } else {
            ToastHelper.show("取消关注");
        }
    }
}

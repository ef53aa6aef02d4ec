/*
 * Moment list for one content type, which can be narrowed to one lawyer. newInstance stores the
 * type and lawyer id in the arguments, and initData reads them back into typeId and lawyerId.
 * loadDataFromServer sends both to the presenter, together with the start index and the page size.
 * The presenter's showMoments reply is handed to the base class's showDatas.
 */
package com.priraro.app.moments;

import android.os.Bundle;

import com.priraro.app.base.api.Page;
import com.priraro.app.moments.api.MomentsContract;
import com.priraro.app.moments.api.impl.MomentsPresenterImpl;
import com.priraro.app.moments.api.pojo.Moments;

/**
 * 按动态类型或律师加载的动态列表
 */
public class MomentsListFragment<T extends Page> extends GeneralMomentsFragment<Moments> implements MomentsContract.View {

    public static final String MOMENT_TYPE = "MOMENT_TYPE";

    public static final String LAWYER_ID = "LAWYER_ID";

    public int typeId;

    public String lawyerId;

    public MomentsPresenterImpl articlesPresenter;

    public static MomentsListFragment newInstance(int momentType) {
        MomentsListFragment fragment = new MomentsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MOMENT_TYPE, momentType);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static MomentsListFragment newInstance(int lawyerId, int momentType) {
        MomentsListFragment fragment = new MomentsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MOMENT_TYPE, momentType);
        // A lawyer id of 0 is stored as null. So newInstance(0, 1) gives the same arguments as
        // newInstance(1): type 1 with no lawyer id.
        bundle.putString(LAWYER_ID, lawyerId == 0 ? null : String.valueOf(lawyerId));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments the fields keep their defaults, 0 (CONTENT_ALL) and null; a
            // missing type key also falls back to CONTENT_ALL.
            typeId = bundle.getInt(MOMENT_TYPE, MomentConstants.CONTENT_ALL);
            lawyerId = bundle.getString(LAWYER_ID, null);
        }
    }

    @Override
    public void loadDataFromServer() {
        if (articlesPresenter == null) {
            articlesPresenter = new MomentsPresenterImpl(this);
            articlesPresenter.attachView(this);
        }
        articlesPresenter.getMoments(typeId, lawyerId, getStartIndex(), MomentConstants.PAGE_SIZE);
    }


    @Override
    public void loadMoreSuccess() {
        momentsListAdapter.addData(datas.transform());
    }

    @Override
    public void refreshSuccess() {
        momentsListAdapter.setNewData(datas.transform());
    }

    @Override
    public void showMoments(Moments moments) {
        showDatas(moments);
    }


    @Override
    public void onDestroyView() {
        // This presenter is detached and cleared before the base class tears down its own
        // presenters, so a new view creates a fresh one on its next load.
        if (articlesPresenter != null) {
            articlesPresenter.detachView();
            articlesPresenter = null;
        }
        super.onDestroyView();
    }


}

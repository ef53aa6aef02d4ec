/*
 * Shows the user's collected moments in the shared moments list. loadDataFromServer asks the
 * presenter for one page of PAGE_SIZE items starting at getStartIndex. The reply arrives in
 * showFavoriteList and is handed to the base class's showDatas. refreshSuccess then replaces the
 * adapter rows with the transformed data, and loadMoreSuccess appends them.
 */
package com.priraro.app.moments;

import com.priraro.app.moments.api.FavoriteMomentsContract;
import com.priraro.app.moments.api.impl.FavoriteMomentsPresenterImpl;
import com.priraro.app.moments.api.pojo.Moments;

public class FavoriteMomentsFragment extends GeneralMomentsFragment<Moments> implements FavoriteMomentsContract.View {


    /**
     * Created on the first load and reused for every later page.
     */
    public FavoriteMomentsPresenterImpl articlesPresenter;

    @Override
    public void loadDataFromServer() {
        if (articlesPresenter == null) {
            articlesPresenter = new FavoriteMomentsPresenterImpl(this);
            articlesPresenter.attachView(this);
        }
        articlesPresenter.getMyCollectionList(getStartIndex(), MomentConstants.PAGE_SIZE);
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
    public void showFavoriteList(Moments moments) {
        showDatas(moments);
    }
}

package com.priraro.app.moments.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.moments.api.pojo.Moments;

/**
 * Contract for the favorite moments list, loaded page by page.
 */
public interface FavoriteMomentsContract {

    interface View extends BaseContract.BaseView {
        void showFavoriteList(Moments moments);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMyCollectionList(int pageIndex, int pageSize);
    }
}

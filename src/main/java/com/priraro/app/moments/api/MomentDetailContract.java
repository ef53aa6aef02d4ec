/*
 * Pairs a presenter that requests an item's detail by its string id with a view that displays the
 * returned detail.
 */
package com.priraro.app.moments.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.moments.api.pojo.MomentDetail;

/**
 * 文章详情接口 proxy
 */
public interface MomentDetailContract {

    interface View extends BaseContract.BaseView {
        void showDetail(MomentDetail data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void articleDetail(String articleId);
    }
}

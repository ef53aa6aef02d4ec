/*
 * Pairs a presenter that sends a hit request for a content item by type and id with a view
 * receiving the resulting action status.
 */
package com.priraro.app.moments.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.moments.api.pojo.MomentActionStatus;

/**
 * 文章点赞接口 proxy
 */
public interface MomentHitContract {
    interface View extends BaseContract.BaseView {
        void hitSuccess(MomentActionStatus data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void hitArticle(int contentType, int contentId);
    }

}

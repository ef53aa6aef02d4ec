/*
 * Pairs a presenter that sends a collect request for a content item, given its type and id, with a
 * view receiving the resulting action status.
 */
package com.priraro.app.moments.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.moments.api.pojo.MomentActionStatus;

/**
 * 文章收藏接口 proxy
 */
public interface MomentCollectContract {

    interface View extends BaseContract.BaseView {
        void collectSuccess(MomentActionStatus data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void collectArticle(int contentType,int contentId);
    }

}

/*
 * Pairs a presenter that posts a comment on a content item by id with a view told of success.
 */
package com.priraro.app.moments.api;

import com.priraro.app.base.mvp.BaseContract;

/**
 * 添加评论接口 proxy
 */
public interface MomentAddCommentContract {

    interface View extends BaseContract.BaseView {
        void addCommentSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void addComment(int contentId, String content);
    }
}

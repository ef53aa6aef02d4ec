package com.priraro.app.moments.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.moments.api.pojo.Moments;

/**
 * Contract for the paged moment list. The second overload adds a lawyer filter on top of the same
 * paging.
 */
public interface MomentsContract {

    interface View extends BaseContract.BaseView {
        void showMoments(Moments moments);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMoments(int momentType, int pageIndex, int pageSize);
        void getMoments(int momentType, String lawyerId, int pageIndex, int pageSize);
    }
}

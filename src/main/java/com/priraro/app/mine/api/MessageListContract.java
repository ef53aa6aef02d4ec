/*
 * Paged notice list: the presenter takes a page number and a page size, and the view receives that
 * page as a NoticesDTO.
 */
package com.priraro.app.mine.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.mine.bean.NoticesDTO;

public interface MessageListContract {
    interface View extends BaseContract.BaseView {
        void showNoticeList(NoticesDTO noticesDTO);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getNoticeList(int pageNumber, int pageSize);
    }

}

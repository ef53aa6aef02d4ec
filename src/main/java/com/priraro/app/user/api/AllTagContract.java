/*
 * Pairs a tag-list request with its callback: getAllTag on the presenter leads to showTagList on
 * the attached view.
 */
package com.priraro.app.user.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.user.bean.Tag;

import java.util.List;

public interface AllTagContract {

    interface View extends BaseContract.BaseView {

        void showTagList(List<Tag> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getAllTag();

    }

}

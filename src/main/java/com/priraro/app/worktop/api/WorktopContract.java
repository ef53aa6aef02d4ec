/*
 * Pairs a view that displays the worktop object with a presenter that requests it by search type
 * and paging values.
 */
package com.priraro.app.worktop.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.worktop.api.pojo.WorktopObject;

public interface WorktopContract {

	interface View extends BaseContract.BaseView {

		/**
		 * Filter codes for getWorktop's searchType; the presenter sends them unchanged as decimal
		 * strings.
		 */
		int ALL = 0x01;
		int UN_RESOLVE = 0x02;

		void showWorktop(WorktopObject worktop);
	}

	interface Presenter extends BaseContract.BasePresenter<View> {

		void getWorktop(int searchType, int pageIndex, int pageSize);
	}
}

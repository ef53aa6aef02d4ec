/*
 * Pairs a view that displays one page of server documents with a presenter that fetches a page for
 * a given search type, page index and page size.
 */
package com.priraro.app.worktop.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.worktop.api.pojo.DocItems;

public interface WorkBoxItemsContract {

	interface View extends BaseContract.BaseView {

		/**
		 * Values for searchType, which the presenter sends as decimal strings, so DOC_DOWNLOAD
		 * goes out as "2".
		 */
		int DOC_WRITE = 0x01;
		int DOC_DOWNLOAD = 0x02;

		void showResultItems(DocItems items);
	}

	interface Presenter extends BaseContract.BasePresenter<View> {

		void getWorkBoxItems(int searchType, int pageIndex, int pageSize);
	}
}

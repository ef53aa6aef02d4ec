/*
 * Fetches one page of the document list from the server for a WorkBoxItemsContract view. A wait
 * dialog stays up until the parsed DocItems reach the view on the main thread or showError handles
 * a failure.
 */
package com.priraro.app.worktop.api.impl;

import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.worktop.api.ApiInfo;
import com.priraro.app.worktop.api.WorkBoxItemsContract;
import com.priraro.app.worktop.api.pojo.DocItems;

import rxhttp.wrapper.param.RxHttpNoBodyParam;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class WorkBoxItemsPresenterImpl extends LifecyclePresenterImpl<WorkBoxItemsContract.View> implements WorkBoxItemsContract.Presenter {

	public WorkBoxItemsPresenterImpl(LifecycleOwner context) {
		super(context);
	}

	@Override
	public void getWorkBoxItems(int searchType, int pageIndex, int pageSize) {
		if (mView == null) {
			return;
		}
		mView.showWaitDailog();
		RxHttpNoBodyParam request = RxHttp.get(ApiInfo.URL_DOCUMENT_LIST);
		// Query values go out as decimal strings; for example, searchType DOC_WRITE becomes "1".
		request.add("searchType", String.valueOf(searchType));
		request.add("pageIndex", String.valueOf(pageIndex));
		request.add("pageSize", String.valueOf(pageSize));
		// asResponse parses the body into DocItems. RxLife ties the subscription to owner's
		// lifecycle and delivers results on the main thread.
		request.asResponse(DocItems.class)
				.as(RxLife.asOnMain(owner))
				.subscribe(docItems -> {
					// Checked again because the view can detach while the request is in flight.
					if (mView != null) {
						mView.hideWaitDailog();
						mView.showResultItems(docItems);
					}
				}, throwable -> showError(throwable));
	}
}

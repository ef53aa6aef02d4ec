package com.priraro.app.worktop.api.impl;

import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.worktop.api.ApiInfo;
import com.priraro.app.worktop.api.WorkBoxItemsContract;
import com.priraro.app.worktop.api.pojo.DocItems;

import unnamed.XA;
import unnamed.YA;
import unnamed.cu;
import unnamed.hh;

public class WorkBoxItemsPresenterImpl extends LifecyclePresenterImpl<WorkBoxItemsContract.View> implements WorkBoxItemsContract.Presenter {

	public WorkBoxItemsPresenterImpl(hh context) {
		super(context);
	}

	@Override
	public void getWorkBoxItems(int searchType, int pageIndex, int pageSize) {
		// Without a view, no request is sent and no wait dialog is shown.
		if (mView == null) {
			return;
		}
		mView.showWaitDailog();
		XA request = YA.b(ApiInfo.URL_DOCUMENT_LIST);
		request.a("searchType", (Object) String.valueOf(searchType));
		request.a("pageIndex", (Object) String.valueOf(pageIndex));
		request.a("pageSize", (Object) String.valueOf(pageSize));
		request.a(DocItems.class)
				.a(cu.a(owner))
				.a(docItems -> {
					// A response arriving after the view detaches is discarded.
					if (mView != null) {
						mView.hideWaitDailog();
						mView.showResultItems(docItems);
					}
				}, throwable -> showError(throwable));
	}
}

package com.priraro.app.worktop.api.impl;

import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.worktop.api.ApiInfo;
import com.priraro.app.worktop.api.WorktopContract;
import com.priraro.app.worktop.api.pojo.WorktopObject;

import unnamed.XA;
import unnamed.YA;
import unnamed.cu;
import unnamed.hh;

public class WorktopPresenterImpl extends LifecyclePresenterImpl<WorktopContract.View> implements WorktopContract.Presenter {

	public WorktopPresenterImpl(hh context) {
		super(context);
	}

	@Override
	public void getWorktop(int searchType, int pageIndex, int pageSize) {
		// Nothing is requested or shown while no view is attached.
		if (mView == null) {
			return;
		}
		mView.showWaitDailog();
		XA request = YA.b(ApiInfo.URL_MY_PLATFORM);
		request.a("searchType", (Object) String.valueOf(searchType));
		request.a("pageIndex", (Object) String.valueOf(pageIndex));
		request.a("pageSize", (Object) String.valueOf(pageSize));
		request.a(WorktopObject.class)
				.a(cu.a(owner))
				.a(object -> {
					// A response arriving after the view detaches is dropped.
					if (mView != null) {
						mView.hideWaitDailog();
						mView.showWorktop(object);
					}
				}, throwable -> showError(throwable));
	}
}

/*
 * Requests worktop data from the platform endpoint with a search type and paging values. A wait
 * dialog stays up until a parsed WorktopObject reaches the view on the main thread or showError
 * handles the failure.
 */
package com.priraro.app.worktop.api.impl;

import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.worktop.api.ApiInfo;
import com.priraro.app.worktop.api.WorktopContract;
import com.priraro.app.worktop.api.pojo.WorktopObject;

import rxhttp.wrapper.param.RxHttpNoBodyParam;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class WorktopPresenterImpl extends LifecyclePresenterImpl<WorktopContract.View> implements WorktopContract.Presenter {

	public WorktopPresenterImpl(LifecycleOwner context) {
		super(context);
	}

	@Override
	public void getWorktop(int searchType, int pageIndex, int pageSize) {
		if (mView == null) {
			return;
		}
		mView.showWaitDailog();
		RxHttpNoBodyParam request = RxHttp.get(ApiInfo.URL_MY_PLATFORM);
		// Sent as a decimal string, so UN_RESOLVE goes out as "2".
		request.add("searchType", String.valueOf(searchType));
		request.add("pageIndex", String.valueOf(pageIndex));
		request.add("pageSize", String.valueOf(pageSize));
		request.asResponse(WorktopObject.class)
				.as(RxLife.asOnMain(owner))
				.subscribe(object -> {
					// Skips the view update if the view detached before the response arrived; the
					// subscription itself ends with owner's lifecycle.
					if (mView != null) {
						mView.hideWaitDailog();
						mView.showWorktop(object);
					}
				}, throwable -> showError(throwable));
	}
}

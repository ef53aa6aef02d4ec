/*
 * Runs a keyword search against the full-text search endpoint and hands the result to the attached
 * view. getSearchContent checks the keyword, shows a wait dialog and posts the request. A response
 * reaches onSucess, which hides the dialog and shows the result, while any failure goes to
 * showError.
 */
package com.priraro.app.search.api.impl;

import com.priraro.app.base.api.ApiStatusCode;
import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.search.api.SearchContract;
import com.priraro.app.search.api.dto.SearchResultDTO;
import com.priraro.app.utils.StringTools;

import androidx.lifecycle.LifecycleOwner;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;

public class SearchPresenterImpl extends LifecyclePresenterImpl<SearchContract.View> implements SearchContract.Presenter {

    public SearchPresenterImpl(LifecycleOwner hostContext) {
        super(hostContext);
    }

    /**
     * The view can be gone by the time the response arrives, so it is checked again before use.
     */
    private void onSucess(SearchResultDTO searchResultDTO) {
        if (mView != null) {
            mView.hideWaitDailog();
            mView.showSearchResult(searchResultDTO);
        }
    }

    @Override
    public void getSearchContent(String keyWord) {
        // Without an attached view there is nothing to update, so no request is sent.
        if (mView == null) {
            return;
        }
        // An empty keyword is reported through showError with a parameter-null code, and neither
        // the wait dialog nor the request follows.
        if (StringTools.isEmpty(keyWord)) {
            showError(ApiStatusCode.PARAMS_IS_NULL, "\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
            return;
        }
        mView.showWaitDailog();
        RxHttp rBuilder = RxHttp.create("api/interaction/fullTextSearch");
        rBuilder.add("searchParam", keyWord);
        // Delivery is tied to owner through RxLife; failures go to showError instead
        // of onSucess.
        rBuilder.asResponse(SearchResultDTO.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(sysNews -> onSucess(sysNews), e -> showError(e));
    }

}

/*
 * Pairs a search screen with its presenter: the presenter takes a keyword, and the view receives
 * the parsed result through showSearchResult.
 */
package com.priraro.app.search.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.search.api.dto.SearchResultDTO;

public interface SearchContract {

    interface View extends BaseContract.BaseView {

        void showSearchResult(SearchResultDTO searchResultDTO);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getSearchContent(String keyWord);

    }
}

/*
 * Pairs a view that receives a scanned file list with a presenter whose getFiles starts the scan
 * and later calls showFiles.
 */
package com.priraro.app.worktop.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.worktop.api.pojo.FileDocItems;

public interface FileDocContract {

	interface View extends BaseContract.BaseView {

		void showFiles(FileDocItems items);
	}

	interface Presenter extends BaseContract.BasePresenter<View> {

		void getFiles();
	}
}

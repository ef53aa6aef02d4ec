/*
 * Builds a single-page list of plain files from the app's default save folder for a
 * FileDocContract view. getFiles shows a wait dialog and scans the folder on an io thread. It then
 * drops folder entries on the main thread and passes the result to the view if the view is still
 * attached. Failures go to showError.
 */
package com.priraro.app.worktop.api.impl;

import com.priraro.app.base.AppConfig;
import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.worktop.GetFilesUtils;
import com.priraro.app.worktop.api.FileDocContract;
import com.priraro.app.worktop.api.pojo.FileDocItem;
import com.priraro.app.worktop.api.pojo.FileDocItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.Observable;

public class FileDocPresenterImpl extends LifecyclePresenterImpl<FileDocContract.View> implements FileDocContract.Presenter {

	public FileDocPresenterImpl(LifecycleOwner context) {
		super(context);
	}

	@Override
	public void getFiles() {
		// With no attached view nothing starts: no dialog is shown and no scan runs.
		if (mView == null) {
			return;
		}
		mView.showWaitDailog();
		// Scan the local save folder off the main thread, then keep only plain files
		Observable.create(new ObservableOnSubscribe<List<Map<String, Object>>>() {
			@Override
			public void subscribe(ObservableEmitter<List<Map<String, Object>>> emitter) throws Exception {
				// Emits one list of file-info maps per subscription; the maps are read through the
				// key constants in GetFilesUtils.
				emitter.onNext(GetFilesUtils.getInstance().getSonNode(AppConfig.DEFAULT_SAVE_FILE_PATH));
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Function<List<Map<String, Object>>, FileDocItems>() {
					// observeOn comes before map, so this conversion runs on the main thread, not
					// the io thread.
					@Override
					public FileDocItems apply(List<Map<String, Object>> maps) throws Exception {
						FileDocItems items = new FileDocItems();
						items.setCurrentPage(1);
						items.setPageCount(1);
						List<FileDocItem> fileItems = new ArrayList<>();
						for (Map<String, Object> map : maps) {
							// An entry without a folder flag fails the unboxing, and the exception
							// reaches the error consumer instead of the view.
							if (!(boolean) map.get(GetFilesUtils.FILE_INFO_ISFOLDER)){
								FileDocItem item = new FileDocItem();
								item.setFile(map);
								fileItems.add(item);
							}
						}
						// Everything fits on one page, so pageSize equals the file count. For
						// example, a scan of 5 entries with 2 folders gives pageSize 3,
						// currentPage 1 and pageCount 1.
						items.setPageSize(fileItems.size());
						items.setPageData(fileItems);
						return items;
					}
				}).subscribe(new Consumer<FileDocItems>() {
			@Override
			public void accept(FileDocItems items) throws Exception {
				// The view may have detached while the scan was running.
				if (mView != null) {
					mView.hideWaitDailog();
					mView.showFiles(items);
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				showError(throwable);
			}
		});
	}
}

/*
 * Lists the download events a DownloadService client receives on the main thread.
 */
package com.priraro.app.download;

public interface ICallbackResult {
	public void onDownloadSuccess(String savePath);
	public void onDownloadStart();
	public void onDownloadProgress(int percent);
	public void onDownloadFail();
	public void onDownloadCancel();
	
}

/*
 * Forwards Aria download task events to a DownloadDialog: setListener casts and stores the target,
 * and each callback hands the task straight on, with the failure callback dropping the exception.
 * setListener must run before any event arrives, since each forwarding call dereferences the
 * stored target.
 */
package com.priraro.app.view.dialog;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 描述 ：dialog的代理listener
 */

public final class DownloadDialog$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    public DownloadDialog obj;

    @Override
    public void setListener(Object listener) {
        obj = (DownloadDialog) listener;
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        obj.onTaskComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        obj.onTaskFail(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        obj.onTaskCancel(task);
    }

    @Override
    public void onTaskPre(DownloadTask task) {
        obj.onTaskPre(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        obj.onTaskStop(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        obj.onTaskRunning(task);
    }
}

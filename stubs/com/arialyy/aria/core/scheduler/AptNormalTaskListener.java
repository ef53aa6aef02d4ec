// Stand-in for Aria (laoyuyu) com.arialyy.aria.core.scheduler.AptNormalTaskListener: the base of the
// <Listener>$$DownloadListenerProxy classes that DownloadReceiver.register finds by name and calls back on
// the main thread.
package com.arialyy.aria.core.scheduler;

public abstract class AptNormalTaskListener<T> {

    /** The registered object the proxy forwards to. */
    public abstract void setListener(Object listener);

    public void onTaskPre(T task) {
    }

    public void onTaskRunning(T task) {
    }

    public void onTaskStop(T task) {
    }

    public void onTaskCancel(T task) {
    }

    public void onTaskFail(T task, Exception e) {
    }

    public void onTaskComplete(T task) {
    }
}

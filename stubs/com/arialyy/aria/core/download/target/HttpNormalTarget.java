// Stand-in for Aria (laoyuyu) com.arialyy.aria.core.download.target.HttpNormalTarget (Aria.download(obj)
// .load(taskId)): acts on the recorded download with one id. Ids that have no record (e.g. -1) are ignored.
package com.arialyy.aria.core.download.target;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;

import static com.arialyy.aria.core.download.DownloadReceiver.CANCEL;
import static com.arialyy.aria.core.download.DownloadReceiver.RUNNING_TASKS;
import static com.arialyy.aria.core.download.DownloadReceiver.dispatch;
import static com.arialyy.aria.core.download.DownloadReceiver.loadRecord;
import static com.arialyy.aria.core.download.DownloadReceiver.remove;
import static com.arialyy.aria.core.download.DownloadReceiver.start;

public class HttpNormalTarget {
    final long id;

    public HttpNormalTarget(long id) {
        this.id = id;
    }

    /** The record, or null when there is none. */
    public DownloadEntity getEntity() {
        return loadRecord(id);
    }

    public boolean isRunning() {
        return RUNNING_TASKS.containsKey(id);
    }

    /** Pauses a running download; it reports stop, and resume() continues from where it stopped. */
    public void stop() {
        DownloadTask task = RUNNING_TASKS.get(id);
        if (task != null) {
            task.interrupt(false);
        }
    }

    /** Continues a stopped or failed download that is not complete. */
    public void resume() {
        DownloadEntity entity = loadRecord(id);
        if (entity != null && !entity.isComplete() && !isRunning()) {
            start(entity);
        }
    }

    /** Ends the download and removes its record, deleting the file unless it was complete. */
    public void cancel() {
        DownloadTask task = RUNNING_TASKS.get(id);
        if (task != null) {
            task.interrupt(true);
            return;
        }
        DownloadEntity entity = loadRecord(id);
        if (entity != null) {
            remove(id);
            if (!entity.isComplete()) {
                new File(entity.getFilePath()).delete();
            }
            dispatch(CANCEL, new DownloadTask(entity), null);
        }
    }

    /** Forgets the record (a running download stops first); the file stays. */
    public void removeRecord() {
        DownloadTask task = RUNNING_TASKS.get(id);
        if (task != null) {
            task.recordRemoved = true;
            task.interrupt(false);
        }
        remove(id);
    }
}

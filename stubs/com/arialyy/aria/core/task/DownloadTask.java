// Stand-in for Aria (laoyuyu) com.arialyy.aria.core.task.DownloadTask: one running download. It fetches
// the entity's URL with OkHttp on a DownloadReceiver worker thread (resuming with a Range request when part
// of the file is already there), keeps the entity's size and progress up to date, and reports pre /
// running (about once a second) / stop / cancel / fail / complete to the registered listeners.
package com.arialyy.aria.core.task;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A plain Runnable that reads one OkHttp response on DownloadReceiver's executor, unlike Aria's
 * DownloadTask, which Aria's own task queue and scheduler run over HttpURLConnection.
 */
public class DownloadTask implements Runnable {
    final DownloadEntity entity;
    volatile Call call;
    volatile boolean stopRequested;
    volatile boolean cancelRequested;
    public volatile boolean recordRemoved;
    volatile long speed;

    public DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public long getFileSize() {
        return entity.getFileSize();
    }

    /** Bytes per second over the last second, e.g. "1.25mb/s". */
    public String getConvertSpeed() {
        return CommonUtil.formatFileSize(speed) + "/s";
    }

    /** The download URL. */
    public String getKey() {
        return entity.getUrl();
    }

    public int getPercent() {
        return entity.getPercent();
    }

    public DownloadEntity getEntity() {
        return entity;
    }

    /** Asks the worker to end; it reports stop, or cancel when cancelRecord is set. */
    public void interrupt(boolean cancelRecord) {
        if (cancelRecord) {
            cancelRequested = true;
        } else {
            stopRequested = true;
        }
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    boolean interrupted() {
        return stopRequested || cancelRequested;
    }

    @Override
    public void run() {
        File file = new File(entity.getFilePath());
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            long start = file.exists() && entity.getCurrentProgress() > 0
                    && file.length() == entity.getCurrentProgress() ? entity.getCurrentProgress() : 0;
            Request.Builder request = new Request.Builder().url(entity.getUrl());
            if (start > 0) {
                request.header("Range", "bytes=" + start + "-");
            }
            call = DownloadReceiver.CLIENT.newCall(request.build());
            if (interrupted()) {
                throw new IOException("interrupted");
            }
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + entity.getUrl());
                }
                boolean append = start > 0 && response.code() == 206;
                long done = append ? start : 0;
                long length = body.contentLength();
                entity.setFileSize(length >= 0 ? done + length : 0);
                progress(done);
                store();
                DownloadReceiver.dispatch(DownloadReceiver.PRE, this, null);
                long lastTime = System.nanoTime();
                long lastDone = done;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (interrupted()) {
                            throw new IOException("interrupted");
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.nanoTime();
                        if (now - lastTime >= 1_000_000_000L) {
                            speed = (done - lastDone) * 1_000_000_000L / (now - lastTime);
                            lastTime = now;
                            lastDone = done;
                            progress(done);
                            store();
                            DownloadReceiver.dispatch(DownloadReceiver.RUNNING, this, null);
                        }
                    }
                }
                if (entity.getFileSize() <= 0) {
                    entity.setFileSize(done);
                }
                progress(entity.getFileSize());
                entity.setPercent(100);
                entity.setComplete(true);
            }
            speed = 0;
            DownloadReceiver.RUNNING_TASKS.remove(entity.getId());
            store();
            DownloadReceiver.dispatch(DownloadReceiver.COMPLETE, this, null);
        } catch (Exception e) {
            speed = 0;
            DownloadReceiver.RUNNING_TASKS.remove(entity.getId());
            if (cancelRequested) {
                DownloadReceiver.remove(entity.getId());
                file.delete();
                DownloadReceiver.dispatch(DownloadReceiver.CANCEL, this, null);
            } else if (stopRequested) {
                store();
                DownloadReceiver.dispatch(DownloadReceiver.STOP, this, null);
            } else {
                store();
                DownloadReceiver.dispatch(DownloadReceiver.FAIL, this, e);
            }
        }
    }

    /** Saves the entity, unless its record was removed meanwhile. */
    void store() {
        if (recordRemoved) {
            DownloadReceiver.remove(entity.getId());
        } else {
            DownloadReceiver.save(entity);
        }
    }

    void progress(long done) {
        entity.setCurrentProgress(done);
        entity.setPercent(entity.getFileSize() > 0 ? (int) (done * 100 / entity.getFileSize()) : 0);
    }
}

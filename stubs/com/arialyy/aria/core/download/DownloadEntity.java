// Stand-in for Aria (laoyuyu) com.arialyy.aria.core.download.DownloadEntity: the stored record of one
// download. DownloadReceiver keeps it.
package com.arialyy.aria.core.download;

/**
 * A plain object, unlike Aria's DownloadEntity, which extends Aria's database entity classes; here
 * DownloadReceiver saves it as JSON instead.
 */
public class DownloadEntity {
    private long id;
    private String url;
    private String filePath;
    private long fileSize;
    private long currentProgress;
    private int percent;
    private boolean complete;

    public DownloadEntity(long id, String url, String filePath) {
        this.id = id;
        this.url = url;
        this.filePath = filePath;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    /** In bytes; 0 until the server has told it. */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /** Bytes written so far. */
    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}

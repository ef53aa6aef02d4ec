// Stand-in for Aria (laoyuyu) com.arialyy.aria.core.download.DownloadEntity: the stored record of one
// download. The app reads it through one-letter getters (real names noted); DownloadManager keeps it.
package com.arialyy.aria.core.download;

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

    /** getId */
    public long k() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /** getFilePath */
    public String s() {
        return filePath;
    }

    /** getFileSize, in bytes; 0 until the server has told it. */
    public long j() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /** getCurrentProgress: bytes written so far. */
    public long h() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    /** getPercent */
    public int o() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    /** isComplete */
    public boolean q() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}

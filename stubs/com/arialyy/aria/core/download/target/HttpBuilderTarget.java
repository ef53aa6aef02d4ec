// Stand-in for Aria (laoyuyu) com.arialyy.aria.core.download.target.HttpBuilderTarget (Aria.download(obj)
// .load(url)): sets where a new download is saved; create() records it and starts it.
package com.arialyy.aria.core.download.target;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;

public class HttpBuilderTarget {
    final String url;
    String filePath;

    public HttpBuilderTarget(String url) {
        this.url = url;
    }

    public HttpBuilderTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Records the download and starts it on a worker thread.
     *
     * @return the id for DownloadReceiver.load(long)
     */
    public long create() {
        if (url == null || filePath == null) {
            throw new IllegalStateException("Download needs a url and a file path");
        }
        DownloadEntity entity = new DownloadEntity(DownloadReceiver.nextId(), url, filePath);
        DownloadReceiver.save(entity);
        DownloadReceiver.start(entity);
        return entity.getId();
    }
}

// Stand-in for Aria (laoyuyu) com.arialyy.aria.core.download.target.HttpBuilderTarget (Aria.download(obj)
// .load(url)): sets where a new download is saved; create() records it and starts it.
package unnamed;

import com.arialyy.aria.core.download.DownloadEntity;

public class DownloadBuilder {
    final String url;
    String filePath;

    DownloadBuilder(String url) {
        this.url = url;
    }

    public DownloadBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Records the download and starts it on a worker thread.
     *
     * @return the id for DownloadManager.loadTask
     */
    public long create() {
        if (url == null || filePath == null) {
            throw new IllegalStateException("Download needs a url and a file path");
        }
        DownloadEntity entity = new DownloadEntity(DownloadManager.nextId(), url, filePath);
        DownloadManager.save(entity);
        DownloadManager.start(entity);
        return entity.k();
    }
}

package com.priraro.app.mine.pojo;

/**
 * A picked feedback picture, by its local file path. The add-a-picture cell holds one with no
 * path.
 */
public class ImageItem {
    public String path;

    public ImageItem() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

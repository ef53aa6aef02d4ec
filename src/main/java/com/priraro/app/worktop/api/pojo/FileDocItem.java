package com.priraro.app.worktop.api.pojo;

import java.util.Map;

/**
 * A downloaded file on the device, as one map from GetFilesUtils.getSonNode: "fName" and "fPath"
 * (String) and "fIsDir" (Boolean).
 */
public class FileDocItem {
    public Map<String, Object> file;

    public FileDocItem() {
    }

    public Map<String, Object> getFile() {
        return file;
    }

    public void setFile(Map<String, Object> file) {
        this.file = file;
    }
}

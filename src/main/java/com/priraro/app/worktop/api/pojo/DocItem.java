/*
 * One document entry that pairs a display name with the URL it is downloaded from, with plain
 * fields and accessors.
 */
package com.priraro.app.worktop.api.pojo;

import java.io.Serializable;

public class DocItem implements Serializable {

    public String documentName;
    public String downloadUrl;

    public String getDocumentName() {
        return documentName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}

/*
 * One page of file documents: paging fields come from Page, and pageData holds this page's
 * FileDocItem entries.
 */
package com.priraro.app.worktop.api.pojo;

import com.priraro.app.base.api.Page;

import java.util.List;

public class FileDocItems extends Page {
    public List<FileDocItem> pageData;

    public List<FileDocItem> getPageData() {
        return pageData;
    }

    public void setPageData(List<FileDocItem> pageData) {
        this.pageData = pageData;
    }
}

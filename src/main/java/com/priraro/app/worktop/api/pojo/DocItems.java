/*
 * One page of documents: paging fields come from Page, and pageData holds this page's DocItem
 * entries.
 */
package com.priraro.app.worktop.api.pojo;

import com.priraro.app.base.api.Page;

import java.util.List;

public class DocItems extends Page {
    public List<DocItem> pageData;

    public List<DocItem> getPageData() {
        return pageData;
    }

    public void setPageData(List<DocItem> pageData) {
        this.pageData = pageData;
    }
}

/*
 * One page of consults: paging fields come from Page, and pageData holds this page's ConsultItem
 * entries.
 */
package com.priraro.app.worktop.api.pojo;

import com.priraro.app.base.api.Page;

import java.util.List;

public class Consults extends Page {
    public List<ConsultItem> pageData;

    public List<ConsultItem> getPageData() {
        return pageData;
    }

    public void setPageData(List<ConsultItem> pageData) {
        this.pageData = pageData;
    }
}

/*
 * One page of results: the paging numbers and flags that Page holds, plus the item list of type T.
 * ApiResponsePageListParser produces it as the data of an ApiResult<PageData<T>>, which fixes T.
 * Unlike Page it is not Serializable. Values are stored as given, with no cross-checks between
 * counts, page numbers and flags.
 */
package com.priraro.app.base.api;

import java.util.List;

public class PageData<T> {
    public int currentPage;
    public boolean first;
    public boolean hasNext;
    public boolean hasPrev;
    public boolean last;
    public int nextPage;
    public int pageCount;
    /**
     * May be null even after a successful parse: the page-list parser rejects only a null
     * PageData, not a null list.
     */
    public List<T> pageData;
    public int pageSize;
    public int prevPage;
    public int totalCount;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this object.
     */
    public List<T> getPageData() {
        return pageData;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPrevPage() {
        return prevPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isHasPrev() {
        return hasPrev;
    }

    public boolean isLast() {
        return last;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setHasPrev(boolean hasPrev) {
        this.hasPrev = hasPrev;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageData(List<T> pageData) {
        this.pageData = pageData;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrevPage(int prevPage) {
        this.prevPage = prevPage;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}

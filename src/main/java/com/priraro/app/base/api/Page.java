/*
 * Serializable paging metadata with public fields and bean accessors: current, previous and next
 * page numbers, page size and count, total count, and first, last, has-next and has-prev flags. It
 * holds no items; PageData carries the same fields plus the item list. Every setter stores its
 * value as given and nothing keeps the fields consistent with each other, so callers that change
 * one number or flag must update the related ones themselves.
 */
package com.priraro.app.base.api;

import java.io.Serializable;

/**
 * 功能：分页对象
 */
public class Page implements Serializable {
    public int currentPage;
    public boolean first;
    public boolean hasNext;
    public boolean hasPrev;
    public boolean last;
    public int nextPage;
    public int pageCount;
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

    /**
     * No range check: zero or negative page numbers are stored unchanged.
     */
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

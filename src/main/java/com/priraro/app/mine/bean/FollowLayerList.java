/*
 * Holds one page of FollowLayer entries along with its paging values. It does not extend Page and
 * has no transform, so it declares every paging field itself. Callers read pageData directly as
 * FollowLayer objects.
 */
package com.priraro.app.mine.bean;

import java.io.Serializable;
import java.util.List;

public class FollowLayerList implements Serializable {

    /**
     * Paging values are stored exactly as set. Nothing here checks that they agree with each
     * other, for example that hasNext is false when currentPage equals pageCount.
     */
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

    /**
     * Stays null if it is never set. getPageData returns it as it is, without the empty-list
     * fallback that the transform methods of the other page classes give.
     */
    public List<FollowLayer> pageData;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<FollowLayer> getPageData() {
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

    /**
     * Bean-style getter for hasNext, which gives the doubled "isHas" prefix; hasPrev follows the
     * same pattern.
     */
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

    public void setPageData(List<FollowLayer> pageData) {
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

    @Override
    public String toString() {
        return "FollowLayerList{" +
                "currentPage=" + currentPage +
                ", first=" + first +
                ", hasNext=" + hasNext +
                ", hasPrev=" + hasPrev +
                ", last=" + last +
                ", nextPage=" + nextPage +
                ", pageCount=" + pageCount +
                ", pageSize=" + pageSize +
                ", prevPage=" + prevPage +
                ", totalCount=" + totalCount +
                ", pageData=" + pageData +
                '}';
    }
}

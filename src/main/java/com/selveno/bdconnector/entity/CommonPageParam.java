package com.selveno.bdconnector.entity;

/**
 * Paging fields sent in a list request body: pageNum (counted from 1) and pageSize. Subclasses add
 * their own filters.
 */
public class CommonPageParam {
    /**
     * It is 0 until set, and the first page is 1.
     */
    private int pageNum;
    private int pageSize;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

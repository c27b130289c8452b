package com.selveno.bdshop.entity;

/**
 * Paged query of one shop's goods (id is the shop id; sort 0 keeps the shop's order).
 */
public class GoodsByStoreParam {
    public String id;
    public int pageNum;
    public int pageSize;
    /**
     * Unset fields keep their defaults: sort 0 keeps the shop's order, and pageNum and pageSize
     * stay 0 until set.
     */
    public int sort;

    public void setId(String id) { this.id = id; }
    public String getId() { return id; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageNum() { return pageNum; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getPageSize() { return pageSize; }
    public void setSort(int sort) { this.sort = sort; }
    public int getSort() { return sort; }
}

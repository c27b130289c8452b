package com.selveno.bdregionlive.entity;

/**
 * Paged query of the entries of one live topic.
 */
public class SubjectParam {
    public String id;
    /**
     * The page fields stay 0 until set; id is the topic's id.
     */
    public int pageNum;
    public int pageSize;

    public void setId(String id) { this.id = id; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}

/*
 * Paging request for messages, carrying activity id, end time string, ordering string, page number
 * and page size.
 */
package com.selveno.bdregionlive.entity;

public class MessagePageParam {

    private String activityId;
    private String endTimeString;
    private String orders;
    /**
     * Primitive ints, so page number and size default to 0 when never set, while the strings
     * default to null.
     */
    private int pageNum;
    private int pageSize;

    public String getActivityId() {
        return activityId;
    }

    public String getEndTimeString() {
        return endTimeString;
    }

    public String getOrders() {
        return orders;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setEndTimeString(String endTimeString) {
        this.endTimeString = endTimeString;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

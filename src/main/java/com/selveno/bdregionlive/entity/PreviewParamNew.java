/*
 * Holds id, order, start time and title, with getters and setters and no validation.
 */
package com.selveno.bdregionlive.entity;

public class PreviewParamNew {

    private String id;
    /**
     * A boxed Integer, so it is null when not provided.
     */
    private Integer orders;
    private String startTime;
    private String title;


    public String getId() {
        return id;
    }

    public Integer getOrders() {
        return orders;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds a preview's title, course id, start time and sort value as nullable fields with plain
 * accessors; nothing is checked or derived here.
 */
package com.selveno.bdregion.entity.live;

/***
 *预告=直播定制传的参数
 */
public class PreviewParamNew {
    private String title;//标题
    private String id; //课程Id
    private String startTime; //开始时间
    /**
     * A boxed Integer, so a sort value that was never set stays null rather than 0.
     */
    private Integer orders; //排序值



    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getOrders() {
        return orders;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * One entry in a subject list. The adapter reads type and then reads either anchor or anchorLog,
 * not both.
 */
package com.selveno.bdregionlive.entity;

import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregion.entity.PreLiveItem;

public class SubjectListItem {
    /**
     * Read when type is 0, where its play status, replay type and replay object decide the card.
     */
    private LiveItem anchor;
    private String anchorId;
    /**
     * Read for any type other than 0 and bound as a preview card.
     */
    private PreLiveItem anchorLog;
    private Long createTime;
    private String id;
    /**
     * Kept as a String here, unlike the Integer orders fields of the other entities.
     */
    private String orders;
    private String subjectId;
    /**
     * Boxed. The adapter compares it to 0 by unboxing, so a null type throws when bound.
     */
    private Integer type;

    /**
     * An empty constructor lets the object be built blank and filled through the setters.
     */
    public SubjectListItem() {
    }

    public LiveItem getAnchor() {
        return anchor;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public PreLiveItem getAnchorLog() {
        return anchorLog;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getOrders() {
        return orders;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public Integer getType() {
        return type;
    }

    public void setAnchor(LiveItem anchor) {
        this.anchor = anchor;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorLog(PreLiveItem anchorLog) {
        this.anchorLog = anchorLog;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

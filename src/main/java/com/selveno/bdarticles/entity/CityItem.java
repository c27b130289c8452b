/*
 * Models one node of a tree of city entries: each item keeps its own identifiers and display
 * fields and may hold a list of child items of the same type, so a whole hierarchy can hang from
 * one root. Every field is a plain property with no defaults or validation, so anything left unset
 * reads back as null.
 */
package com.selveno.bdarticles.entity;

import java.util.List;

public class CityItem {

    /**
     * Child nodes of this item; null when never set, so code that walks the tree must check before
     * iterating.
     */
    private List<CityItem> children;
    private String cityCode;
    /**
     * Creation time is held as a Long while modifyTime is a String, so the two cannot be compared
     * without conversion.
     */
    private Long createTimec;
    private String id;
    private String modifyTime;
    private String name;
    private String orders;
    private String parentId;
    private String status;

    public List<CityItem> getChildren() {
        return children;
    }

    public String getCityCode() {
        return cityCode;
    }

    public Long getCreateTimec() {
        return createTimec;
    }

    public String getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getOrders() {
        return orders;
    }

    public String getParentId() {
        return parentId;
    }

    public String getStatus() {
        return status;
    }

    public void setChildren(List<CityItem> children) {
        this.children = children;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCreateTimec(Long createTimec) {
        this.createTimec = createTimec;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

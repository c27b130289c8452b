/*
 * Describes one tab: id, name, explanation, sort order, page, region review mode, status and
 * creator fields. All are held as nullable strings and Integers behind plain getters and setters,
 * with no logic or checks.
 */
package com.selveno.bdregion.entity;

public class Tab {
    //解释
    private String explainStr;
    //id
    private String id;
    //名称
    private String name;
    //排序
    private Integer orders;
    //页码
    private Integer pageId;
    //1，普通审核   2，转播审核    默认状态为1
    private Integer regionStatus;
    //状态
    private Integer status;
    //创建类型   0,用户    1，系统
    private Integer type;
    //创建者
    private String typename;

    public String getExplainStr() {
        return explainStr;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * This class does no ordering by this value, and orders may be null, which any caller that
     * sorts tabs has to allow for.
     */
    public Integer getOrders() {
        return orders;
    }

    public Integer getPageId() {
        return pageId;
    }

    /**
     * The field starts null, not 1. Nothing here applies the default named on the field, so a null
     * read means the value was never set.
     */
    public Integer getRegionStatus() {
        return regionStatus;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns the Integer as stored, which is null until setType is called.
     */
    public Integer getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public void setExplainStr(String explainStr) {
        this.explainStr = explainStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public void setRegionStatus(Integer regionStatus) {
        this.regionStatus = regionStatus;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}

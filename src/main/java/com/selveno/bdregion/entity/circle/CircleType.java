/*
 * Holds one type entry: id, name, synopsis, order, status, and creation and modification times,
 * plus a selected flag. All are plain fields behind getters and setters with no logic.
 */
package com.selveno.bdregion.entity.circle;

public class CircleType {
    private Long createTime;
    private String id;
    private Long modifyTime;
    private String name;
    private Integer orders;
    private Integer status;
    private String synopsis;

    /**
     * The only primitive field, so it starts false rather than null, and it changes only through
     * setSelected.
     */
    private boolean selected;


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * createTime and modifyTime are boxed Long values returned as stored, and are null until set.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public Integer getOrders() {
        return orders;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }
}

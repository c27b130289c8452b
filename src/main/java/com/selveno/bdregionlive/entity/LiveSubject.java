/*
 * Holds a subject's cover, name, synopsis, order, status and the two timestamps, with getters and
 * setters only.
 */
package com.selveno.bdregionlive.entity;

public class LiveSubject {

    private String cover;
    /**
     * Both timestamps are boxed Longs and stay null when absent.
     */
    private Long createTime;
    private String id;
    private Long modifyTime;
    private String name;
    /**
     * Integer wrappers, so orders and status can be null and unbox with an exception if read into
     * an int.
     */
    private Integer orders;
    private Integer status;
    private String synopsis;

    /**
     * An explicit no-argument constructor, so an instance can be created empty and filled through
     * the setters.
     */
    public LiveSubject() {
    }

    public String getCover() {
        return cover;
    }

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

    public void setCover(String cover) {
        this.cover = cover;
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

/*
 * Holds five optional filter values on top of whatever CommonPageParam provides, each exposed
 * through a plain getter and setter.
 */
package com.selveno.bdfiles.entity;

import com.selveno.bdconnector.entity.CommonPageParam;

/**
 * 获取文件列表参数
 */
public class FileListParam extends CommonPageParam {
    /**
     * All five filters are boxed and start as null, so an unset filter can be told apart from an
     * explicit zero.
     */
    private Integer types;
    private String userId;
    private Integer liveType;
    private Integer shows;
    private Integer status;

    public Integer getLiveType() {
        return liveType;
    }

    public Integer getShows() {
        return shows;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTypes() {
        return types;
    }

    public String getUserId() {
        return userId;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public void setShows(Integer shows) {
        this.shows = shows;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTypes(Integer types) {
        this.types = types;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

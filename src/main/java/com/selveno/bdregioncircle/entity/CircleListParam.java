package com.selveno.bdregioncircle.entity;

import java.util.List;

/**
 * The filters of a page of circle posts; a filter left null is not applied. table "back" asks
 * for the region's posts of every review status.
 */
public class CircleListParam {
    private int pageNum;
    private int pageSize;
    /**
     * Boxed so that an unset status or follow stays null and is not applied; the int setters can
     * set a value but never clear one back to null.
     */
    private Integer status;
    private Integer follow;
    private String userId;
    private List<String> typeIds;
    private String regionId;
    private String table;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTypeIds(List<String> typeIds) {
        this.typeIds = typeIds;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setTable(String table) {
        this.table = table;
    }
}

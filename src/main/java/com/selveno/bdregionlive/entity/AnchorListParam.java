/*
 * Query for listing anchors by name and region ids, layered on the paging fields of
 * CommonPageParam.
 */
package com.selveno.bdregionlive.entity;

import com.selveno.bdconnector.entity.CommonPageParam;

import java.util.List;

public class AnchorListParam extends CommonPageParam {

    private String name;
    private List<String> regionIds;
    /**
     * Defaults to 1 until setAnchorType is called.
     */
    private int anchorType = 1;

    public int getAnchorType() {
        return anchorType;
    }

    public String getName() {
        return name;
    }

    public List<String> getRegionIds() {
        return regionIds;
    }

    public void setAnchorType(int anchorType) {
        this.anchorType = anchorType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getRegionIds.
     */
    public void setRegionIds(List<String> regionIds) {
        this.regionIds = regionIds;
    }
}

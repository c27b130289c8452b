/*
 * Plain data holder for one participant in a region's live session: its id, the region and live
 * ids it belongs to, two mic flags and a type code. All fields are wrapper types, so any of them
 * may be null when unset.
 */
package com.selveno.bdregion.entity;

public class Anchor {
    private String id;
    private String regionId;
    //直播ID
    private String casterId;
    //是否上主播麦
    private Boolean caster;
    //是否上主持人麦
    private Boolean isAnchor;
    private Integer type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getCasterId() {
        return casterId;
    }

    public void setCasterId(String casterId) {
        this.casterId = casterId;
    }

    public Boolean getCaster() {
        return caster;
    }

    public void setCaster(Boolean caster) {
        this.caster = caster;
    }

    /**
     * Reads the isAnchor field; the getter and setter drop the is prefix, so the property is named
     * anchor.
     */
    public Boolean getAnchor() {
        return isAnchor;
    }

    public void setAnchor(Boolean anchor) {
        isAnchor = anchor;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

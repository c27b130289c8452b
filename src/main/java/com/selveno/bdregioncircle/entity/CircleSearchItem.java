/*
 * Mutable result row for a search: ten fields, nine Strings and one Integer, each exposed through
 * a getter and setter with no checks or conversions.
 */
package com.selveno.bdregioncircle.entity;

public class CircleSearchItem {
    private String divcol;
    private String id;
    /**
     * The obj-prefixed fields form a group kept separate from the row's own id and divcol; no
     * setter fills one from another.
     */
    private String objId;
    private String objInfo;
    private String objTitle;
    private String objType;
    private String photo;
    private String regionId;
    /**
     * Held as a String rather than a number or date type, so whatever text the setter receives
     * comes back unchanged, with no parsing or format check.
     */
    private String time;
    /**
     * type is an Integer and may be null, while objType is a String; the two are separate fields
     * and neither is derived from the other.
     */
    private Integer type;

    public String getDivcol() {
        return this.divcol;
    }

    public String getId() {
        return this.id;
    }

    public String getObjId() {
        return this.objId;
    }

    public String getObjInfo() {
        return this.objInfo;
    }

    public String getObjTitle() {
        return this.objTitle;
    }

    public String getObjType() {
        return this.objType;
    }

    public String getPhoto() {
        return this.photo;
    }

    public String getRegionId() {
        return this.regionId;
    }

    public String getTime() {
        return this.time;
    }

    public Integer getType() {
        return this.type;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setObjInfo(String objInfo) {
        this.objInfo = objInfo;
    }

    public void setObjTitle(String objTitle) {
        this.objTitle = objTitle;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

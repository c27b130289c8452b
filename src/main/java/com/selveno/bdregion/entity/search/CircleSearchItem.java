/*
 * Holds one circle search result: ids for the item, its partition, the published object and its
 * region, plus the time, photo, title, content and two type fields. Every field is nullable and
 * moves only through plain getters and setters, with no checks.
 */
package com.selveno.bdregion.entity.search;

public class CircleSearchItem {
    private String id;//对象id
    private String divcol;//分区id
    /**
     * Kept as a string; no date format is parsed or enforced here.
     */
    private String time;//发布时间
    private String photo;//图片
    private String objTitle;//标题
    /**
     * Stored as text, unlike the numeric type below.
     */
    private String objType;//发布类型
    private String objId;//发布对像id
    private String regionId;//发布区域
    private String objInfo;//发布内容
    /**
     * A nullable Integer kept apart from the string objType; nothing in this class ties the two
     * together.
     */
    private Integer type;//对象类型

    public String getDivcol() {
        return divcol;
    }

    public String getId() {
        return id;
    }

    public String getObjId() {
        return objId;
    }

    public String getObjInfo() {
        return objInfo;
    }

    public String getObjTitle() {
        return objTitle;
    }

    public String getObjType() {
        return objType;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getTime() {
        return time;
    }

    public Integer getType() {
        return type;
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

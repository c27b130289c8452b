/*
 * Mutable holder for one save request: title, video and its cover, region, location name with
 * latitude and longitude, equipment text, and shop data given both as a list of shop ids and as a
 * JSON string with a shop type. Every field is an object type, so any of them may be null until
 * set, and the class keeps no link between shopIds and shopJson.
 */
package com.selveno.bdregioncircle.entity;

import java.util.List;

public class CircleSave {
    private String equipment;
    /**
     * Boxed Double so a missing coordinate stays null instead of reading as 0.0; latitude and
     * longitude are set separately, so one can be present without the other.
     */
    private Double latitude;
    private String locationName;
    private Double longitude;
    private String regionId;
    /**
     * getShopIds returns the stored list itself, so changes made through that reference show in
     * this object.
     */
    private List<String> shopIds;
    private String shopJson;
    /**
     * Integer rather than int, so a shop type that was never set is null.
     */
    private Integer shopType;
    private String title;
    private String video;
    private String videoCover;

    public String getEquipment() {
        return this.equipment;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public String getRegionId() {
        return this.regionId;
    }

    public List<String> getShopIds() {
        return this.shopIds;
    }

    public String getShopJson() {
        return this.shopJson;
    }

    public Integer getShopType() {
        return this.shopType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVideo() {
        return this.video;
    }

    public String getVideoCover() {
        return this.videoCover;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setShopIds(List<String> shopIds) {
        this.shopIds = shopIds;
    }

    public void setShopJson(String shopJson) {
        this.shopJson = shopJson;
    }

    public void setShopType(Integer shopType) {
        this.shopType = shopType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}

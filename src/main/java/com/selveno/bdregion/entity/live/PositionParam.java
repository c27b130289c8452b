/*
 * Carries a position as either a region id or a latitude and longitude pair; each constructor
 * fills only its own fields and leaves the others null, and the setters can fill the rest later.
 */
package com.selveno.bdregion.entity.live;

public class PositionParam {
    private String regionId;//区域id
    private Double longitude;//经度
    private Double latitude;//纬度

    public PositionParam() {
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public PositionParam(String regionId) {
        this.regionId = regionId;
    }

    /**
     * Parameters come latitude first, the reverse of the field order.
     */
    public PositionParam(Double latitude, Double longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}

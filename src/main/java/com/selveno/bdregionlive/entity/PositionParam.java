/*
 * Carries either coordinates or a region id, chosen by which constructor is used.
 */
package com.selveno.bdregionlive.entity;

public class PositionParam {

    private Double latitude;
    private Double longitude;

    private String regionId;

    public PositionParam() {
    }

    /**
     * Leaves latitude and longitude null.
     */
    public PositionParam(String regionId) {
        this.regionId = regionId;
    }

    /**
     * Arguments go latitude first, then longitude, and regionId stays null.
     */
    public PositionParam(Double latitude, Double longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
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
}

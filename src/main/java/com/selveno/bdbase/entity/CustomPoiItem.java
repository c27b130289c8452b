/*
 * Holds one place returned by a place search, with its title, address, province, district and
 * position, as a mutable value object with a getter and setter for each field.
 */
package com.selveno.bdbase.entity;

/**
 * One place found by a place search.
 */
public class CustomPoiItem {

    private String title;
    /** The address. */
    private String snippet;
    private String provinceName;
    /** The district. */
    private String adName;
    /**
     * Latitude and longitude are boxed Doubles that stay null until set, so unboxing an unset one
     * into a double throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}

/*
 * Holds one located position of the device along with its address parts. It is a plain mutable
 * value object with setters and some getters, and it has no checks or logic.
 */
package com.selveno.bdbase.entity;

/**
 * The device's located position and its address.
 */
public class CustomLocation {

    /**
     * Latitude and longitude are primitive doubles, so a position that was never set reads as 0.0,
     * 0.0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    /**
     * The address fields are stored exactly as given; none is derived from the coordinates or from
     * each other.
     */
    private String address;
    private String poiName;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    /**
     * City code and area code are kept as text as set; nothing here checks their form or that they
     * agree with the city.
     */
    private String cityCode;
    private String adCode;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}

/*
 * Carries the input of one paged place search: the keywords, a city code, the page size and
 * number, and the point to search around. Each field is set through its own setter.
 */
package com.selveno.bdbase.entity;

/**
 * A search for places around a point.
 */
public class PoiSearchParam {

    /** The words searched for. */
    private String key;
    private String cityCode;
    /**
     * Page size and page number are ints that default to 0 when not set; nothing here checks that
     * they are positive.
     */
    private int pageSize;
    private int pageNum;
    /**
     * The search point is held as primitive doubles, so an unset point reads as 0.0, 0.0.
     */
    private double latitude;
    private double longitude;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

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
}

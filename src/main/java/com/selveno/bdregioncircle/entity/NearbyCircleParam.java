package com.selveno.bdregioncircle.entity;

/**
 * Regions near a place, with a few posts of each: page/size page the regions, pageNum/pageSize
 * the posts of each region. A latitude or longitude of -1 means the place is unknown.
 */
public class NearbyCircleParam {
    private int page;
    private int size;
    private int pageNum;
    private int pageSize;
    /**
     * Both default to 0.0, which is a real place and not the -1 that marks it unknown, so set both
     * to -1 when there is no location.
     */
    private double latitude;
    private double longitude;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

package com.selveno.bdlocate.entity;

/**
 * A position read from Android's own location service (app.locate.SystemLocator).
 */
public class NativeLocation {

    /**
     * Both are 0 until set.
     */
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}

/*
 * Stand-in for com.amap.api.location.AMapLocationClientOption (com.amap.api:location), which no
 * registry here serves. It only holds the settings app.locate.LocateClient makes, for the location
 * client to read.
 *
 * LocateClient calls three boolean setters under minified names: G(false), J(true), K(true). This
 * stand-in has the SDK's real names. Reading them as setMockEnable, setOnceLocation and
 * setOnceLocationLatest is a guess: those three come in that order when the SDK's setters are
 * sorted by name (the order a minifier hands out letters), with setNeedAddress and setOffset as
 * H and I between them, and they fit LocateClient, which wants one fix and stops after it.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Only Hight_Accuracy is here; the AMap SDK's mode enum also has Battery_Saving and
     * Device_Sensors.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean mockEnable;
    private boolean onceLocation;
    private boolean onceLocationLatest;

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    /**
     * Whether fixes from a mock location provider are accepted.
     */
    public boolean isMockEnable() {
        return mockEnable;
    }

    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    /**
     * Whether the client stops after the first fix.
     */
    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /**
     * Whether a one-shot locate may answer with the best recent fix; as in the SDK, turning it on
     * also turns on onceLocation.
     */
    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        if (onceLocationLatest) {
            this.onceLocation = true;
        }
        return this;
    }
}

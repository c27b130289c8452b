package com.autonavi.amap.mapcore2d;

/**
 * Interface b is named by one letter, so only its members are shown; callers go through these five
 * methods.
 */
public interface b {
    void destroy();

    // The minified a_2 and c_2 read as AMap's Inner_3dMap_locationListener and
    // Inner_3dMap_locationOption: these five methods are those of Inner_3dMap_locationManagerBase.
    void setLocationListener(Inner_3dMap_locationListener listener);

    void setLocationOption(Inner_3dMap_locationOption option);

    void startLocation();

    void stopLocation();
}

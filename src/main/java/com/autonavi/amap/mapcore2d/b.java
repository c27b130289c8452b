package com.autonavi.amap.mapcore2d;

/**
 * Interface b is named by one letter, so only its members are shown; callers go through these five
 * methods.
 */
public interface b {
    void destroy();

    void setLocationListener(a_2 listener);

    void setLocationOption(c_2 option);

    void startLocation();

    void stopLocation();
}

// Stand-in for the AMap location SDK type of this name (the SDK is not served in any registry here):
// only the type that com.autonavi.amap.mapcore2d.b names; nothing calls a member of it.
package com.autonavi.amap.mapcore2d;

public class Inner_3dMap_locationOption {
}

package com.selveno.bdlivepush.caster.entity;

import java.util.List;

/**
 * Request bean for starting a multi-push: an id, a layout id, the component ids to use, and start,
 * scene and OS type codes. Because the three type fields are primitive ints, they always have a
 * value, and only osType begins at something other than 0.
 */
public class MultiPushStartParam {

    private List<String> componentIdList;
    private String id;
    private String layoutId;
    /**
     * Defaults to 0 when never set, since it is a primitive int.
     */
    private int startType;
    private int type;
    /**
     * The only field with an initializer, so a freshly built object reports osType 1 until
     * setOsType replaces it.
     */
    private int osType = 1;

    public List<String> getComponentIdList() {
        return componentIdList;
    }

    public String getId() {
        return id;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public int getOsType() {
        return osType;
    }

    public int getStartType() {
        return startType;
    }

    public int getType() {
        return type;
    }

    public void setComponentIdList(List<String> componentIdList) {
        this.componentIdList = componentIdList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public void setType(int type) {
        this.type = type;
    }
}

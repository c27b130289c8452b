/*
 * Carrier for a scene change: a layout id, the list of component ids that goes with it, and a type
 * code, all filled through setters.
 */
package com.selveno.bdlivepush.caster.entity;

import java.util.List;

public class ChangeCasterSceneConfigParam {

    private List<String> componentIdList;
    private String layoutId;
    /**
     * Primitive int, so an unset type reads as 0 rather than null, unlike the Integer type in
     * SceneParam.
     */
    private int type;

    public List<String> getComponentIdList() {
        return componentIdList;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public int getType() {
        return type;
    }

    public void setComponentIdList(List<String> componentIdList) {
        this.componentIdList = componentIdList;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public void setType(int type) {
        this.type = type;
    }
}

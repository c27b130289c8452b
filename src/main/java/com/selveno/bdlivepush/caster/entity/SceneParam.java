/*
 * Scene description holding a layout id, its component id list and a type code, all of which start
 * null and are filled through setters.
 */
package com.selveno.bdlivepush.caster.entity;

import java.util.List;

public class SceneParam {
    private List<String> componentIdList;
    private String layoutId;
    /**
     * Boxed Integer, so an unset type stays null, whereas the primitive type in
     * ChangeCasterSceneConfigParam defaults to 0.
     */
    private Integer type;

    public List<String> getComponentIdList() {
        return componentIdList;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public Integer getType() {
        return type;
    }

    public void setComponentIdList(List<String> componentIdList) {
        this.componentIdList = componentIdList;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

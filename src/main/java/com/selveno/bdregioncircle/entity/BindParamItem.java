/*
 * Plain mutable record of a theme id, divcol, type id and status, with a no-argument constructor
 * and one that sets all four fields.
 */
package com.selveno.bdregioncircle.entity;

public class BindParamItem {
    private String divcol;
    /**
     * Boxed Integer, so status may be null here, unlike the primitive int status in
     * CircleCheckParam.
     */
    private Integer status;
    private String themeId;
    private String typeId;

    public BindParamItem() {
    }

    public String getDivcol() {
        return this.divcol;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getThemeId() {
        return this.themeId;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Argument order is themeId, divcol, typeId, status, which is not the field declaration order;
     * the first three are all Strings, so swapped arguments still compile.
     */
    public BindParamItem(String themeId, String divcol, String typeId, Integer status) {
        this.themeId = themeId;
        this.divcol = divcol;
        this.typeId = typeId;
        this.status = status;
    }
}

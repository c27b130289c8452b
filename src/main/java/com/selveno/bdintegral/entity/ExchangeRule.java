/*
 * Data holder for an exchange rule with a name, region id, type id, status and proportion. Every
 * field starts as null except proportion, which defaults to 1, so a rule built without it still
 * reads as one. setProportion can still replace that value with null.
 */
package com.selveno.bdintegral.entity;

public class ExchangeRule {
    private String name;
    private String regionId;
    private Integer typeId;
    private Integer status;
    private Integer proportion = 1;

    public String getName() {
        return name;
    }

    public Integer getProportion() {
        return proportion;
    }

    public String getRegionId() {
        return regionId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProportion(Integer proportion) {
        this.proportion = proportion;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}

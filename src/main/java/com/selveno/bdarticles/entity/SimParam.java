/*
 * Bundles an id, divcol, a picture flag, a size and a type. Unlike ElemArtParam, setNeedpic here
 * stores the value as given without consulting the SDK picture setting, and size defaults to 0.
 */
package com.selveno.bdarticles.entity;

public class SimParam {

    private String divcol;
    private String id;
    private Boolean needpic;
    private int size;
    private Integer type;

    public String getDivcol() {
        return divcol;
    }

    public String getId() {
        return id;
    }

    public Boolean getNeedpic() {
        return needpic;
    }

    public int getSize() {
        return size;
    }

    public Integer getType() {
        return type;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNeedpic(Boolean needpic) {
        this.needpic = needpic;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

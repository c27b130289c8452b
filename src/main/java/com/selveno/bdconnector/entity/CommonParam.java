/*
 * Plain holder for two string values, divcol and id, read and written only through its getters and
 * setters; both start as null.
 */
package com.selveno.bdconnector.entity;

public class CommonParam {
    private String divcol;
    private String id;

    public String getDivcol() {
        return this.divcol;
    }

    public String getId() {
        return this.id;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setId(String id) {
        this.id = id;
    }
}

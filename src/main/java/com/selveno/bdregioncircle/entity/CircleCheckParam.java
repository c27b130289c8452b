/*
 * Carries two string lists, divcols and ids, plus one int status; both lists stay null until set,
 * and status starts at 0.
 */
package com.selveno.bdregioncircle.entity;

import java.util.List;

public class CircleCheckParam {
    private List<String> divcols;
    private List<String> ids;
    /**
     * Primitive int, so a status that was never set reads as 0 rather than null.
     */
    private int status;

    public List<String> getDivcols() {
        return this.divcols;
    }

    public List<String> getIds() {
        return this.ids;
    }

    public int getStatus() {
        return this.status;
    }

    public void setDivcols(List<String> divcols) {
        this.divcols = divcols;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

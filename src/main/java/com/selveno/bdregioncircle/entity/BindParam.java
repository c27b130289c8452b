/*
 * Mutable holder wrapping a list of BindParamItem entries; the list is null until the constructor
 * or setList supplies one.
 */
package com.selveno.bdregioncircle.entity;

import java.util.List;

public class BindParam {
    private List<BindParamItem> list;

    public BindParam() {
    }

    public List<BindParamItem> getList() {
        return this.list;
    }

    public void setList(List<BindParamItem> list) {
        this.list = list;
    }

    public BindParam(List<BindParamItem> list) {
        this.list = list;
    }
}

/*
 * Holds request parameters for fetching goods by a list of ids, with an optional sort value, on
 * top of the paging fields inherited from CommonPageParam.
 */
package com.selveno.bdshop.entity;

import com.selveno.bdconnector.entity.CommonPageParam;

import java.util.List;

public class GoodsByIdsParam extends CommonPageParam {

    private List<String> ids;

    private Integer sort;

    public List<String> getIds() {
        return ids;
    }

    public Integer getSort() {
        return sort;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}

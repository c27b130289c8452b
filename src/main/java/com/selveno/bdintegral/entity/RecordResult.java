/*
 * Pairs a PageItem page of InvitedToRecord entries with a single integral value. Both start as
 * null, and the accessors neither compute nor check anything.
 */
package com.selveno.bdintegral.entity;

import com.selveno.bdconnector.entity.PageItem;

public class RecordResult {
    private PageItem<InvitedToRecord> page;
    private Integer integral;

    public Integer getIntegral() {
        return integral;
    }

    public PageItem<InvitedToRecord> getPage() {
        return page;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public void setPage(PageItem<InvitedToRecord> page) {
        this.page = page;
    }
}

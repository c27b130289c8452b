package com.selveno.bdregionlive.entity;

import java.util.List;

/**
 * Ids of the replays to delete.
 */
public class LivePreDeleteParam {
    public List<String> ids;

    /**
     * Keeps the caller's list itself, so later changes to that list show here.
     */
    public void setIds(List ids) { this.ids = ids; }
}

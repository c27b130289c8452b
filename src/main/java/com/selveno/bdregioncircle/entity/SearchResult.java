package com.selveno.bdregioncircle.entity;

import java.util.List;

/**
 * One page of global search hits.
 */
public class SearchResult<T> {
    /**
     * Null until filled from a response, since there is no setter.
     */
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}

package com.selveno.bdconnector.entity;

import java.util.List;

/**
 * One page of a paged list as the server sends it: the records of the page, the page number
 * (current, counted from 1), the page size, the total number of records and the number of pages.
 */
public class PageItem<T> {
    private List<T> records;
    /**
     * Counted from 1, like pageNum. There is no further page once current reaches pages.
     */
    private int current;
    private int size;
    private int total;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}

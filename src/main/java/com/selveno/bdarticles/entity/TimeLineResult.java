/*
 * Holds one timeline group: an article count, a publication date string, its article list and
 * paging values. The page starts at 2 and moves forward only when addList appends a non-empty
 * batch.
 */
package com.selveno.bdarticles.entity;

import java.util.List;

public class TimeLineResult {
    private int artCount;
    private String pubDate;
    private List<Article> list;
    private int page=2;
    private int size=3;


    /**
     * Appends into the list given to setList, so setList must run first. An empty batch leaves
     * page unchanged (2 stays 2), while a batch of 3 articles moves it from 2 to 3.
     */
    public void addList(List<Article> addList) {
        this.list.addAll(addList);
        if (addList.size()>0)
        page+=1;
    }

    public int getArtCount() {
        return artCount;
    }

    public List<Article> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public String getPubDate() {
        return pubDate;
    }

    public int getSize() {
        return size;
    }

    public void setArtCount(int artCount) {
        this.artCount = artCount;
    }

    public void setList(List<Article> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setSize(int size) {
        this.size = size;
    }
}

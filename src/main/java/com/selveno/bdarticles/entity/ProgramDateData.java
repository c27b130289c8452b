/*
 * Pairs a list of Article objects with a url string; the list is stored and returned as the same
 * reference that was set.
 */
package com.selveno.bdarticles.entity;

import java.util.List;

public class ProgramDateData {
    private List<Article> articles;
    private String url;

    public List<Article> getArticles() {
        return articles;
    }

    public String getUrl() {
        return url;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Groups a list of Article and a list of Channel objects; setters keep the given references and
 * getters hand them back, null until set.
 */
package com.selveno.bdlive.entity;

import java.util.List;

public class Tv3Page {
    private List<Article> articles;
    private List<Channel> channels;

    public List<Article> getArticles() {
        return articles;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }
}

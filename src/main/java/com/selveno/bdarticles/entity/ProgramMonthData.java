/*
 * Pairs a date string with a single Article; the articles field holds one object, not a list as in
 * ProgramDateData.
 */
package com.selveno.bdarticles.entity;

public class ProgramMonthData {

    private Article articles;
    private String date;

    public Article getArticles() {
        return articles;
    }

    public String getDate() {
        return date;
    }

    public void setArticles(Article articles) {
        this.articles = articles;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

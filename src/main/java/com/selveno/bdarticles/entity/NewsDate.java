/*
 * Describes one date entry: the date text, a day number, long and short weekday labels and a
 * count. Fields are stored unchanged; day and count read 0 and the strings null until set.
 */
package com.selveno.bdarticles.entity;

public class NewsDate {

    private int count;
    private String date;
    private int day;
    private String week;
    private String weekShort;

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public int getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public String getWeekShort() {
        return weekShort;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeekShort(String weekShort) {
        this.weekShort = weekShort;
    }
}

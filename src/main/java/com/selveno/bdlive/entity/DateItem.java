/*
 * DateItem pairs a day-of-week label and a day number with a request string. All three must be
 * given at construction because there is no no-arg constructor, and setters can replace them
 * later.
 */
package com.selveno.bdlive.entity;

public class DateItem {
    private String dayOfWeek;
    private Integer day;
    private String requestString;

    public DateItem(String dayOfWeek, Integer day, String requestString) {
        this.dayOfWeek = dayOfWeek;
        this.day = day;
        this.requestString = requestString;
    }

    public Integer getDay() {
        return day;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getRequestString() {
        return requestString;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setRequestString(String requestString) {
        this.requestString = requestString;
    }
}

/*
 * Holds a date split into separate int year, month and day numbers plus an int id; no range checks
 * are made, and every field reads 0 until set.
 */
package com.selveno.bdarticles.entity;

public class ProgramDate {

    private int dayNum ;
    private int id ;
    private int monthNum ;
    private int yearNum ;

    public int getDayNum() {
        return dayNum ;
    }

    public int getId() {
        return id ;
    }

    public int getMonthNum() {
        return monthNum ;
    }

    public int getYearNum() {
        return yearNum ;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
    }

    public void setYearNum(int yearNum) {
        this.yearNum = yearNum;
    }
}

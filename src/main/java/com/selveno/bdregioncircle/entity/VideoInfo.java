/*
 * Describes a video with int width and height, a long mil, and time and type kept as text; all are
 * plain fields with getters and setters.
 */
package com.selveno.bdregioncircle.entity;

public class VideoInfo {
    private int height;
    /**
     * mil is a long while time is a String; this class does not convert between them or check that
     * they agree, and the numeric fields read 0 until set.
     */
    private long mil;
    private String time;
    private String type;
    private int width;

    public int getHeight() {
        return this.height;
    }

    public long getMil() {
        return this.mil;
    }

    public String getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMil(long mil) {
        this.mil = mil;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

/*
 * Holds the id, title and notice start time as plain strings, with getters and setters and no
 * checks.
 */
package com.selveno.bdregionlive.entity;

public class AddPreviewParam {

    private String id;
    private String title;
    private String noticeStart;

    public String getId() {
        return id;
    }

    public String getNoticeStart() {
        return noticeStart;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoticeStart(String noticeStart) {
        this.noticeStart = noticeStart;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

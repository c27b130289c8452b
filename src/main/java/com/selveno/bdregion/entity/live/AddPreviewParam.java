/*
 * Holds the fields sent when a preview is added or edited: a title, a start time and an id, each a
 * plain string read and written through accessors with no checks.
 */
package com.selveno.bdregion.entity.live;

/**
 * 预告=直播定制传的参数
 */
public class AddPreviewParam {
    private String id;//编辑时传
    private String title;//标题
    private String noticeStart;//开播时间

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

/*
 * Holds content plus the id, divcol, parentId, parentDivcol, replyComment and replyDivcol strings
 * as mutable properties; setters store values unchanged and getters return them.
 */
package com.selveno.bdcircle.entity;

public class CommentAndReplyParam {
    /**
     * Every field is a String and starts null, so any value not set reads back as null rather than
     * an empty string.
     */
    private String content;
    private String divcol;
    private String id;
    private String parentDivcol;
    private String parentId;
    private String replyComment;
    private String replyDivcol;

    public String getContent() {
        return content;
    }

    public String getDivcol() {
        return divcol;
    }

    public String getId() {
        return id;
    }

    public String getParentDivcol() {
        return parentDivcol;
    }

    public String getParentId() {
        return parentId;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public String getReplyDivcol() {
        return replyDivcol;
    }

    /**
     * No setter trims or checks its argument; an empty content string is kept as given.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentDivcol(String parentDivcol) {
        this.parentDivcol = parentDivcol;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyDivcol(String replyDivcol) {
        this.replyDivcol = replyDivcol;
    }
}

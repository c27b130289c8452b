/*
 * Flat comment record of content, identity, parent and reply fields, all Strings, with plain
 * getters and setters and no defaults. It carries a subset of CircleComment's fields under the
 * same names, without the author, counters or nested children.
 */
package com.selveno.bdregioncircle.entity;

public class CommentItem {
    private String content;
    private String divcol;
    private String id;
    /**
     * Parent and reply references each pair a value with a divcol: parentId with parentDivcol, and
     * replyComment with replyDivcol. Any of them may be null when unset.
     */
    private String parentDivcol;
    private String parentId;
    private String replyComment;
    private String replyDivcol;

    public String getContent() {
        return this.content;
    }

    public String getDivcol() {
        return this.divcol;
    }

    public String getId() {
        return this.id;
    }

    public String getParentDivcol() {
        return this.parentDivcol;
    }

    public String getParentId() {
        return this.parentId;
    }

    public String getReplyComment() {
        return this.replyComment;
    }

    public String getReplyDivcol() {
        return this.replyDivcol;
    }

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

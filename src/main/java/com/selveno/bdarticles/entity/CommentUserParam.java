/*
 * Carries the fields a comment request is built from: article id, text, divcol and the reply
 * target (replyid, replyUid, replyUname). It uses the same field names as Comment but leaves out
 * server-side values such as id, createtime and approvenum; every field is a String that stays
 * null until set.
 */
package com.selveno.bdarticles.entity;

public class CommentUserParam {

    private String artid;
    private String content;
    private String divcol;
    private String replyUid;
    private String replyUname;
    private String replyid;

    public String getArtid() {
        return artid;
    }

    public String getContent() {
        return content;
    }

    public String getDivcol() {
        return divcol;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public String getReplyUname() {
        return replyUname;
    }

    public String getReplyid() {
        return replyid;
    }

    public void setArtid(String artid) {
        this.artid = artid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public void setReplyUname(String replyUname) {
        this.replyUname = replyUname;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }
}

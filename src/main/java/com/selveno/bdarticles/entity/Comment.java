/*
 * Holds one comment for display: author, text, timestamps, approval count and reply target, plus a
 * nested list of child comments, so a thread can be held as a tree. getLocation is the only
 * accessor that alters data, turning the literal text "null" into a real null; all others store
 * and return values unchanged.
 */
package com.selveno.bdarticles.entity;

import java.util.List;

public class Comment {

    private String uname;
    private Long approvenum;
    private String content;
    private String artid;
    /**
     * Times are boxed Longs and stay null when absent, so unboxing them without a check would
     * throw.
     */
    private Long checktime;
    private Long createtime;
    private String headpic;
    private String id;
    private String ip;
    /**
     * The reply target id is a String here, while CommListParam carries replyid as a Long, so
     * values must be converted when passed between them.
     */
    private String replyid;
    private String replyUid;
    private String replyUname;
    private String userid;
    private String location;
    private String divcol;
    /**
     * Set independently of children: nothing here keeps it equal to children.size(), and it reads
     * 0 when never set.
     */
    private int childrenCount;
    private List<Comment> children;

    public String getUname() {
        return uname;
    }

    public Long getApprovenum() {
        return approvenum;
    }

    public String getContent() {
        return content;
    }

    public String getArtid() {
        return artid;
    }

    public Long getChecktime() {
        return checktime;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getReplyid() {
        return replyid;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public String getReplyUname() {
        return replyUname;
    }

    public String getUserid() {
        return userid;
    }

    public String getLocation() {
        // the server may send the literal text "null"
        if ("null".equals(location)) {
            location = null;
        }
        return location;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setApprovenum(Long approvenum) {
        this.approvenum = approvenum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setArtid(String artid) {
        this.artid = artid;
    }

    public void setChecktime(Long checktime) {
        this.checktime = checktime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public void setReplyUname(String replyUname) {
        this.replyUname = replyUname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDivcol() {
        return divcol;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public List<Comment> getChildren() {
        return children;
    }

    public void setChildren(List<Comment> children) {
        this.children = children;
    }
}

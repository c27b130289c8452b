/*
 * Bundles the options for requesting a page of comments: paging, sort column and direction, and
 * optional filters. The primitive fields carry defaults, while the boxed and String fields stay
 * null until set, so a caller can tell unset filters apart from set ones.
 */
package com.selveno.bdarticles.entity;

public class CommListParam {

    /**
     * page defaults to 1 and size to 10 when the setters are never called.
     */
    private int page = 1;
    private int size = 10;
    private String orderCol;
    /**
     * Defaults to false and is exposed through isAsc() and setAsc(), so bean-style tools see the
     * property as asc, not isAsc.
     */
    private boolean isAsc = false;
    private String arid;
    private Integer commentMode;
    private String divcol;
    private Long replyid;

    public String getArid() {
        return arid;
    }

    public Integer getCommentMode() {
        return commentMode;
    }

    public String getDivcol() {
        return divcol;
    }

    public String getOrderCol() {
        return orderCol;
    }

    public int getPage() {
        return page;
    }

    public Long getReplyid() {
        return replyid;
    }

    public int getSize() {
        return size;
    }

    public boolean isAsc() {
        return isAsc;
    }

    public void setArid(String arid) {
        this.arid = arid;
    }

    public void setAsc(boolean asc) {
        isAsc = asc;
    }

    public void setCommentMode(Integer commentMode) {
        this.commentMode = commentMode;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setOrderCol(String orderCol) {
        this.orderCol = orderCol;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setReplyid(Long replyid) {
        this.replyid = replyid;
    }

    public void setSize(int size) {
        this.size = size;
    }
}

/*
 * Holds three int counts: collect, approve and comment. They are set together through the
 * three-argument constructor or one at a time through setters. The no-argument constructor leaves
 * all three at 0.
 */
package com.selveno.bdprofile.entity;

public class UserActiveCount {

    private int collect;
    private int approve;
    private int comment;

    /**
     * The arguments are ordered collect, approve, comment. Swapping two of them still compiles, so
     * check the order at each call.
     */
    public UserActiveCount(int collect, int approve, int comment) {
        this.collect = collect;
        this.approve = approve;
        this.comment = comment;
    }

    public UserActiveCount() {
    }

    public int getApprove() {
        return this.approve;
    }

    public int getCollect() {
        return this.collect;
    }

    public int getComment() {
        return this.comment;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }
}

/*
 * Holds two strings, refer and pullKey, with plain getters and setters; both stay null until set.
 */
package com.selveno.bdelements.entity;

public class Check {
    private String refer;
    private String pullKey;

    public String getPullKey() {
        return pullKey;
    }

    public String getRefer() {
        return refer;
    }

    public void setPullKey(String pullKey) {
        this.pullKey = pullKey;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }
}

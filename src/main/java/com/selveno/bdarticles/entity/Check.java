/*
 * Carries two string values, pullKey and refer, as a mutable bean; the accessors store and return
 * them unchanged with no checks.
 */
package com.selveno.bdarticles.entity;

public class Check {
    private String pullKey;
    private String refer;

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

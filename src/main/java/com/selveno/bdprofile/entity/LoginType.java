/*
 * Holds the record that LoginTypeData writes to JSON and reads back: two strings and two boxed
 * Integers with plain accessors.
 */
package com.selveno.bdprofile.entity;

public class LoginType {

    private String domain;
    private String id;
    /**
     * Integer rather than int lets identifier and status stay null when the stored JSON has no
     * such key.
     */
    private Integer identifier;
    private Integer status;

    public String getDomain() {
        return this.domain;
    }

    public String getId() {
        return this.id;
    }

    public Integer getIdentifier() {
        return this.identifier;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentifier(Integer identifier) {
        this.identifier = identifier;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

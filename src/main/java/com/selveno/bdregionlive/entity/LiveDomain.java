/*
 * Pairs an id with pull and push addresses. Pulls are nested in a DomainItem, while push is a
 * single string.
 */
package com.selveno.bdregionlive.entity;

public class LiveDomain {
    private String id;
    private DomainItem pullDomain;
    private String pushDomain;

    public String getId() {
        return id;
    }

    public DomainItem getPullDomain() {
        return pullDomain;
    }

    public String getPushDomain() {
        return pushDomain;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPullDomain(DomainItem pullDomain) {
        this.pullDomain = pullDomain;
    }

    public void setPushDomain(String pushDomain) {
        this.pushDomain = pushDomain;
    }
}

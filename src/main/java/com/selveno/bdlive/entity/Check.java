/*
 * Check is a mutable holder for a pull key, an access key id and secret, a security token and a
 * refer string. It fills them through setters and reads them through matching getters, with no
 * validation or transformation.
 */
package com.selveno.bdlive.entity;

public class Check {
    private String pullKey;
    /**
     * These three fields begin with a capital letter, which is why their setters assign them
     * without this.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String refer;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getPullKey() {
        return pullKey;
    }

    public String getRefer() {
        return refer;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setPullKey(String pullKey) {
        this.pullKey = pullKey;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}

/*
 * Plain holder for a device string, a nullable Boolean flag and a user id. Because the flag's
 * accessors are getHave and setHave, bean-style tools see its property as "have".
 */
package com.selveno.bdprofile.entity;

public class CheckLogin {
    private String device;
    private Boolean isHave;
    private String userId;

    public String getDevice() {
        return device;
    }

    public Boolean getHave() {
        return isHave;
    }

    public String getUserId() {
        return userId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setHave(Boolean have) {
        isHave = have;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

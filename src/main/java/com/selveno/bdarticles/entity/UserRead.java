/*
 * Holds one reader record (id, nickname, real name, department, head picture and read time), with
 * getShowName choosing the name to display.
 */
package com.selveno.bdarticles.entity;

import android.text.TextUtils;

public class UserRead {
    private String department;
    private String headPic;
    private String id;
    private String nickName;
    /**
     * Boxed, so it stays null until setReadTime is called; callers that unbox it must check for
     * null first.
     */
    private Long readTime;
    private String realName;

    public String getDepartment() {
        return this.department;
    }

    public String getHeadPic() {
        return this.headPic;
    }

    public String getId() {
        return this.id;
    }

    public String getNickName() {
        return this.nickName;
    }

    public Long getReadTime() {
        return this.readTime;
    }

    public String getRealName() {
        return this.realName;
    }

    /**
     * Falls back to nickName when realName is null or empty, because TextUtils.isEmpty treats both
     * alike; realName "" with nickName "a" gives "a". If both are empty, the result is whatever
     * nickName holds.
     */
    public String getShowName() {
        return TextUtils.isEmpty(this.realName) ? this.nickName : this.realName;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}

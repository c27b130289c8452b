/*
 * Holds four strings for an auth login request (bizSeq, code, idCardAuthData and phone), each with
 * a plain getter and setter. Nothing is checked, so unset values stay null.
 */
package com.selveno.bdprofile.entity;

/**需要传入的参数*/
public class WAuthLoginParam {

    private String bizSeq;
    private String code;
    /**
     * The value is stored exactly as given, with no length or format check.
     */
    private String idCardAuthData;
    private String phone;

    public String getBizSeq() {
        return this.bizSeq;
    }

    public String getCode() {
        return this.code;
    }

    public String getIdCardAuthData() {
        return this.idCardAuthData;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setBizSeq(String bizSeq) {
        this.bizSeq = bizSeq;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIdCardAuthData(String idCardAuthData) {
        this.idCardAuthData = idCardAuthData;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

/*
 * Pairs a certificatesNum string with a list of phone strings. setPhones keeps the caller's list
 * reference, so later changes to that list show through getPhones.
 */
package com.selveno.bdprofile.entity;

import java.util.List;

public class SendContactsParam {
    private String certificatesNum;
    private List<String> phones;

    public String getCertificatesNum() {
        return this.certificatesNum;
    }

    public List<String> getPhones() {
        return this.phones;
    }

    public void setCertificatesNum(String certificatesNum) {
        this.certificatesNum = certificatesNum;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }
}

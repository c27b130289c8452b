/*
 * Adds one certificatesNum string to the fields inherited from CommonPageParam, with a plain
 * getter and setter.
 */
package com.selveno.bdprofile.entity;

import com.selveno.bdconnector.entity.CommonPageParam;

public class CommendUserNewParam extends CommonPageParam {

    private String certificatesNum;

    public String getCertificatesNum() {
        return this.certificatesNum;
    }

    public void setCertificatesNum(String certificatesNum) {
        this.certificatesNum = certificatesNum;
    }


}

package com.selveno.bdpdf.entity;

/**
 * The user's signature as the approval system keeps it: the address of its picture, empty when
 * the user has none yet.
 */
public class SignData {
    /**
     * Address of the signature picture; an empty value means no signature yet.
     */
    private String sign;

    public String getSign() {
        return sign;
    }
}

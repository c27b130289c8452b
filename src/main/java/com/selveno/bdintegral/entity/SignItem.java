/*
 * State of one sign-in day: whether it is signed, whether it is today, and its integral amount.
 * The defaults are false, false and 0, so RedPackView.bind can unbox getSigned and getToday on a
 * fresh item without a null check.
 */
package com.selveno.bdintegral.entity;

public class SignItem {
    private Boolean signed = false;
    private Boolean today = false;
    private Integer integral = 0;

    public Integer getIntegral() {
        return integral;
    }

    public Boolean getSigned() {
        return signed;
    }

    public Boolean getToday() {
        return today;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public void setSigned(Boolean signed) {
        this.signed = signed;
    }

    public void setToday(Boolean today) {
        this.today = today;
    }
}

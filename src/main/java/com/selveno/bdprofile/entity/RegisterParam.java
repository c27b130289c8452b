/*
 * Holds eight string values for a registration request. Each has a plain getter and setter, and
 * none is validated.
 */
package com.selveno.bdprofile.entity;

public class RegisterParam {

    private String code;
    private String distinguish;
    /**
     * equipment, manufacturer and distinguish have the same names as in LoginParam, so the same
     * device values can be copied between the two objects.
     */
    private String equipment;
    private String manufacturer;
    /**
     * pass matches the role of LoginParam's password field but has a different name, so JSON built
     * from each object uses different keys.
     */
    private String pass;
    private String phone;
    private String smsToken;
    /**
     * type is a String here, unlike the int loginType in LoginParam, so its value must be passed
     * as text.
     */
    private String type;

    public String getCode() {
        return this.code;
    }

    public String getDistinguish() {
        return this.distinguish;
    }

    public String getEquipment() {
        return this.equipment;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getPass() {
        return this.pass;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getSmsToken() {
        return this.smsToken;
    }

    public String getType() {
        return this.type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDistinguish(String distinguish) {
        this.distinguish = distinguish;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public void setType(String type) {
        this.type = type;
    }
}

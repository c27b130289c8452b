/*
 * Holds seven values for a login request: five strings, an int loginType and a boolean register
 * flag. Each has a plain getter and setter.
 */
package com.selveno.bdprofile.entity;

public class LoginParam {
    /**
     * The string fields start as null, and no setter checks for null or empty input.
     */
    private String distinguish;
    private String equipment;
    /**
     * loginType is a primitive int, so an unset login type reads as 0 rather than null.
     */
    private int loginType;
    private String manufacturer;
    private String password;
    /**
     * register is a primitive boolean that defaults to false. Its getter uses the isRegister form,
     * so bean tools name the property "register".
     */
    private boolean register;
    private String username;


    public String getDistinguish() {
        return this.distinguish;
    }

    public String getEquipment() {
        return this.equipment;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getPassword() {
        return this.password;
    }

    public String getUsername() {
        return this.username;
    }

    public boolean isRegister() {
        return this.register;
    }

    public void setDistinguish(String distinguish) {
        this.distinguish = distinguish;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

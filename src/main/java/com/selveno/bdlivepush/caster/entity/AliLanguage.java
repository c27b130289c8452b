/*
 * Four language constants, each of whose values joins a code and a language label with a hyphen;
 * the code's case varies, as EN gives "En-英文".
 */
package com.selveno.bdlivepush.caster.entity;

public enum AliLanguage {
    EN("En-英文"),
    CN("cn-中文"),
    ES("es-西班牙文"),
    RU("ru-俄文");
    private String value;
    private AliLanguage(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }

}

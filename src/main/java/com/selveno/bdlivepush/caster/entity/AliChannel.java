/*
 * Fixed set of twelve channel constants, each of which carries its own name as its string value.
 */
package com.selveno.bdlivepush.caster.entity;

public enum AliChannel {
    RV01("RV01"),
    RV02("RV02"),
    RV03("RV03"),
    RV04("RV04"),
    RV05("RV05"),
    RV06("RV06"),
    RV07("RV07"),
    RV08("RV08"),
    RV09("RV09"),
    RV10("RV10"),
    RV11("RV11"),
    RV12("RV12");
    /**
     * Set only by the constructor and never changed afterwards, because the enum has no setter.
     */
    private String value;
    private AliChannel(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }

}

/*
 * Holds a single pgmPullDomain string, which is null until setPgmPullDomain is called.
 */
package com.selveno.bdlivepush.caster.entity;

public class CasterResult {
    private String pgmPullDomain;

    public String getPgmPullDomain() {
        return pgmPullDomain;
    }

    public void setPgmPullDomain(String pgmPullDomain) {
        this.pgmPullDomain = pgmPullDomain;
    }
}

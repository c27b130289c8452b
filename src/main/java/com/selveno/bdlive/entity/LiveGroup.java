/*
 * Describes one group by id and name, two boolean flags and a list of Domain objects, exposed
 * through plain getters and setters with no checks.
 */
package com.selveno.bdlive.entity;

import java.util.List;

public class LiveGroup {
    /**
     * The two flags are primitives, so they read false until set, while id, name and domains stay
     * null.
     */
    private boolean hasProgram;
    private String id;
    private boolean liveSeekEnable;
    private String name;
    private List<Domain> domains;

    public List<Domain> getDomains() {
        return domains;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHasProgram() {
        return hasProgram;
    }

    public boolean isLiveSeekEnable() {
        return liveSeekEnable;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getDomains.
     */
    public void setDomains(List<Domain> domains) {
        this.domains = domains;
    }

    public void setHasProgram(boolean hasProgram) {
        this.hasProgram = hasProgram;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveSeekEnable(boolean liveSeekEnable) {
        this.liveSeekEnable = liveSeekEnable;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Channel is a mutable bean holding a channel's id, name, icon, intro, counts, type and
 * subscription flag. With the flag off, the column getters fall back to id, name and intro.
 * setColumnId, setColumnName and setDescription write only the column fields, never those
 * fallbacks.
 */
package com.selveno.bdlive.entity;

import config.FeatureFlags;

/**
 * Channel entity whose getColumnId, getColumnName and getDescription pick between two field sets
 * according to FeatureFlags.enabled.
 */
public class Channel {
    private Integer columnId;
    private String columnName;
    private String description;

    /**
     * Example: after only setId(7), this returns 7 with the flag off and null with it on, since
     * columnId was never set.
     */
    public Integer getColumnId() {
        if (FeatureFlags.enabled) {
            return columnId;
        } else {
            return id;
        }
    }

    public String getColumnName() {
        if (FeatureFlags.enabled) {
            return columnName;
        } else {
            return name;
        }
    }

    /**
     * getIntro always returns intro; this getter switches to description only while the flag is
     * on.
     */
    public String getDescription() {
        if (FeatureFlags.enabled) {
            return description;
        } else {
            return intro;
        }
    }

    /**
     * id, name and intro serve both their own getters and, while the flag is off, the column
     * getters.
     */
    private Integer id;
    private String name;

    private String icon;
    private String intro;
    private Integer showCount;
    private Integer type;
    private Long count;
    private Boolean subscribe;

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }

    public Integer getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Boolean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(Boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setColumnId(Integer columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

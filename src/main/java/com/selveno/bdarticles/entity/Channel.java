/*
 * Holds one channel's data as plain mutable fields. Two name pairs hold the same values:
 * description with intro, and columnName and columnId with name and id. Their combined setters
 * write both copies, and their getters return one copy or the other depending on
 * FeatureFlags.enabled.
 */
package com.selveno.bdarticles.entity;

import config.FeatureFlags;

/**
 * 频道实体类
 */
public class Channel {

    private String name; // 频道名称

    private String description; // 频道描述
    private String icon; // 频道图标路径

    private String intro; // 频道描述

    /**
     * artCount and approveCount are primitive ints that default to 0, while count is a boxed Long
     * that stays null until set.
     */
    private int artCount; // 频道文章总数

    private Long count;

    private int approveCount; // 点赞数

    private Integer type;

    private Boolean subscribe;  // 是否订阅

    private Integer id;

    private String columnName;

    private Integer columnId;

    /**
     * A nullable Integer, separate from the compatibility pairs.
     */
    private Integer showCount;           // 首页展示文章数

    public int getApproveCount() {
        return approveCount;
    }

    public int getArtCount() {
        return artCount;
    }

    public Long getCount() {
        return count;
    }

    /**
     * Flag on returns description, which only setDescription fills; flag off returns intro, which
     * setIntro also changes. After setIntro("a") alone, the flag-on result keeps the older
     * description or null.
     */
    public String getDescription() {
        if (FeatureFlags.enabled) {
            return description;
        } else {
            return intro;
        }
    }

    public void setDescription(String description) {
        // Keeps intro equal to description, so getIntro and getDescription agree whatever the
        // flag.
        this.description = description;
        this.intro = description;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public Boolean getSubscribe() {
        return subscribe;
    }

    public Integer getType() {
        return type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
    public void setCount(Long count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubscribe(Boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setArtCount(int artCount) {
        this.artCount = artCount;
    }

    public void setApproveCount(int approveCount) {
        this.approveCount = approveCount;
    }

    // begin 兼容层代码
    public void setColumnName(String columnName) {
        // Also overwrites name, so a later getName returns the column name.
        this.columnName = columnName;
        this.name = columnName;
    }

    public void setColumnId(Integer columnId) {
        this.columnId = columnId;
        // Also overwrites id, so getId and getColumnId agree until setId is called alone.
        this.id = columnId;
    }

    /**
     * Flag on reads columnId, which only setColumnId fills; flag off reads id, which setId can
     * change on its own.
     */
    public Integer getColumnId() {
        if (FeatureFlags.enabled) {
            return columnId;
        } else {
            return id;
        }
    }

    /**
     * Flag on reads columnName, which only setColumnName fills; flag off reads name, which setName
     * can change on its own.
     */
    public String getColumnName() {
        if (FeatureFlags.enabled) {
            return columnName;
        } else {
            return name;
        }
    }

    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }

    // end 兼容层代码
}

/*
 * Room entity stored in the table integral_config, one row per record keyed by id. The
 * List<String> field integralList is persisted through StringListConverter, which is declared on
 * the class so Room applies it to this entity. The rest of the class is plain getters and setters
 * over boxed fields, so most values read back as null until they are set.
 */
package com.selveno.bdintegral.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.selveno.bdintegral.data.StringListConverter;

import java.util.List;

@Entity(tableName = "integral_config")
@TypeConverters(StringListConverter.class)
public class IntegralConfig {
    @PrimaryKey
    @NonNull
    private Long id = 0L;
    private String quickUrl;
    private String title;
    private Integer award;
    private Integer awardType;
    private Integer completeNum;
    private Boolean completed;
    private Integer duration;
    private Integer growNum;
    private Integer growType;

    private Integer integralTotal;
    private Integer period;
    private Integer position;
    private Integer toplimit;
    private Integer type;
    /**
     * shows defaults to 0, while the other Integer counters start as null.
     */
    private Integer shows = 0;
    /**
     * Kept as a column through StringListConverter rather than in a table of its own.
     */
    private List<String> integralList;

    public Integer getAward() {
        return award;
    }

    public Integer getAwardType() {
        return awardType;
    }

    public Integer getCompleteNum() {
        return completeNum;
    }

    /**
     * Returns a Boolean that is null until set, so unboxing it directly in a condition throws a
     * NullPointerException.
     */
    public Boolean getCompleted() {
        return completed;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getGrowNum() {
        return growNum;
    }

    public Integer getGrowType() {
        return growType;
    }

    public Long getId() {
        return id;
    }

    public List<String> getIntegralList() {
        return integralList;
    }

    public Integer getIntegralTotal() {
        return integralTotal;
    }

    public Integer getPeriod() {
        return period;
    }

    public Integer getPosition() {
        return position;
    }

    public String getQuickUrl() {
        return quickUrl;
    }

    public Integer getShows() {
        return shows;
    }

    public String getTitle() {
        return title;
    }

    public Integer getToplimit() {
        return toplimit;
    }

    public Integer getType() {
        return type;
    }

    public void setAward(Integer award) {
        this.award = award;
    }

    public void setAwardType(Integer awardType) {
        this.awardType = awardType;
    }

    public void setCompleteNum(Integer completeNum) {
        this.completeNum = completeNum;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setGrowNum(Integer growNum) {
        this.growNum = growNum;
    }

    public void setGrowType(Integer growType) {
        this.growType = growType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntegralList(List<String> integralList) {
        this.integralList = integralList;
    }

    public void setIntegralTotal(Integer integralTotal) {
        this.integralTotal = integralTotal;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setQuickUrl(String quickUrl) {
        this.quickUrl = quickUrl;
    }

    public void setShows(Integer shows) {
        this.shows = shows;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToplimit(Integer toplimit) {
        this.toplimit = toplimit;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

/*
 * Mutable bean for one item of a caster, linked to its caster by casterId, with single and list
 * forms of its audio and video references plus ordering, position and type. Every field starts
 * null and changes only through its setter, and no method checks or converts values, so callers
 * must be ready for nulls.
 */
package com.selveno.bdlivepush.caster.entity;

import java.util.List;

public class CasterItem {

    private String casterId;
    private String casterLiveAudio;
    /**
     * List of Double values kept separately from the string field above; nothing in this class
     * keeps the two consistent.
     */
    private List<Double> casterLiveAudios;
    private String casterLiveVideoId;
    /**
     * List counterpart of casterLiveVideoId; the two are stored independently, so setting one
     * leaves the other unchanged.
     */
    private List<String> casterLiveVideoIds;
    private Long createTime;
    private String id;
    /**
     * Boxed, so an unset value stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer orders;
    /**
     * Free-form string; nothing here restricts it to the PositionRefer values.
     */
    private String positionRefer;
    private Integer type;

    public String getCasterId() {
        return casterId;
    }

    public String getCasterLiveAudio() {
        return casterLiveAudio;
    }

    public List<Double> getCasterLiveAudios() {
        return casterLiveAudios;
    }

    public String getCasterLiveVideoId() {
        return casterLiveVideoId;
    }

    public List<String> getCasterLiveVideoIds() {
        return casterLiveVideoIds;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public Integer getOrders() {
        return orders;
    }

    public String getPositionRefer() {
        return positionRefer;
    }

    public Integer getType() {
        return type;
    }

    public void setCasterId(String casterId) {
        this.casterId = casterId;
    }

    public void setCasterLiveAudio(String casterLiveAudio) {
        this.casterLiveAudio = casterLiveAudio;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getCasterLiveAudios.
     */
    public void setCasterLiveAudios(List<Double> casterLiveAudios) {
        this.casterLiveAudios = casterLiveAudios;
    }

    public void setCasterLiveVideoId(String casterLiveVideoId) {
        this.casterLiveVideoId = casterLiveVideoId;
    }

    public void setCasterLiveVideoIds(List<String> casterLiveVideoIds) {
        this.casterLiveVideoIds = casterLiveVideoIds;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public void setPositionRefer(String positionRefer) {
        this.positionRefer = positionRefer;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

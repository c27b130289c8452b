/*
 * Holds the fields of one circle record as mutable properties, each with a plain getter and setter
 * and no validation or derived values. Every setter stores its argument as given, including null
 * for the String fields, and every getter returns the stored value unchanged. A new instance
 * starts with null Strings and zeros, so a reader cannot tell an unset int or long field from one
 * explicitly set to zero.
 */
package com.selveno.bdcircle.entity;

public class CircleDetail {
    private String adminId;
    private String auditPeriod;
    private String circleMaster;
    /**
     * Counts and flags in this class are primitive int, so a value that was never set reads back
     * as 0 rather than null.
     */
    private int comment;
    private String cover;
    /**
     * Both timestamps are long, so they can hold values beyond int range; nothing in this class
     * converts or compares them.
     */
    private long createTime;
    private int defaultNum;
    private String describes;
    private String detailed;
    private String icon;
    private String id;
    private int imgNum;
    private int longText;
    private long modifyTime;
    private String name;
    /**
     * orders is kept as text; nothing here parses it as a number.
     */
    private String orders;
    private int relation;
    private int reward;
    private int share;
    private int status;
    private int style;
    private int subjectReview;
    private int themeNum;

    public String getAdminId() {
        return adminId;
    }

    public String getAuditPeriod() {
        return auditPeriod;
    }

    public String getCircleMaster() {
        return circleMaster;
    }

    public int getComment() {
        return comment;
    }

    public String getCover() {
        return cover;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDefaultNum() {
        return defaultNum;
    }

    public String getDescribes() {
        return describes;
    }

    public String getDetailed() {
        return detailed;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getImgNum() {
        return imgNum;
    }

    public int getLongText() {
        return longText;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getOrders() {
        return orders;
    }

    public int getRelation() {
        return relation;
    }

    public int getReward() {
        return reward;
    }

    public int getShare() {
        return share;
    }

    public int getStatus() {
        return status;
    }

    public int getStyle() {
        return style;
    }

    public int getSubjectReview() {
        return subjectReview;
    }

    public int getThemeNum() {
        return themeNum;
    }

    /**
     * Each setter touches only its own field, so setting createTime, for example, leaves
     * modifyTime as it was.
     */
    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setAuditPeriod(String auditPeriod) {
        this.auditPeriod = auditPeriod;
    }

    public void setCircleMaster(String circleMaster) {
        this.circleMaster = circleMaster;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefaultNum(int defaultNum) {
        this.defaultNum = defaultNum;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public void setLongText(int longText) {
        this.longText = longText;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setSubjectReview(int subjectReview) {
        this.subjectReview = subjectReview;
    }

    public void setThemeNum(int themeNum) {
        this.themeNum = themeNum;
    }
}

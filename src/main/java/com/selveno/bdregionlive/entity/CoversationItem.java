package com.selveno.bdregionlive.entity;

/**
 * One chat message of a live room, as the history list and the chat socket send it. type: -1
 * reconnect notice, 0 user mute notice, 1 system, 2 like, other values a user's message.
 */
public class CoversationItem {
    public String id;
    public String activityId;
    public String divcol;
    public String userId;
    public String userName;
    public String content;
    /**
     * Boxed so an absent type can be told apart; getType maps null to 3, a user's message.
     */
    public Integer type;
    public Integer msgType;
    /**
     * Boxed and may be null even though its setter takes a long, so unboxing getCreateTime()
     * unchecked can throw.
     */
    public Long createTime;
    public boolean deleted;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getActivityId() { return activityId; }
    public void setActivityId(String activityId) { this.activityId = activityId; }
    public String getDivcol() { return divcol; }
    public void setDivcol(String divcol) { this.divcol = divcol; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    /** The message kind; an unset type reads as 3, a user's message. */
    public int getType() { return type == null ? 3 : type; }
    /**
     * Both overloads exist so int and Integer callers compile; only the Integer one can store
     * null.
     */
    public void setType(int type) { this.type = type; }
    public void setType(Integer type) { this.type = type; }
    public Integer getMsgType() { return msgType; }
    public void setMsgType(Integer msgType) { this.msgType = msgType; }
    public Long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public boolean isDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
}

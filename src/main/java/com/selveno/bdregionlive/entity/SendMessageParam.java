package com.selveno.bdregionlive.entity;

/**
 * Body of a chat message sent to a live room (msgType 2 text, 3 like).
 */
public class SendMessageParam {
    public String activityId;
    public String content;
    /**
     * Defaults to 0, neither text nor like, unless set to 2 or 3.
     */
    public int msgType;

    public void setActivityId(String activityId) { this.activityId = activityId; }
    public void setContent(String content) { this.content = content; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
}

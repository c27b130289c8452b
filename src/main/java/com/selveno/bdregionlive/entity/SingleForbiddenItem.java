package com.selveno.bdregionlive.entity;

/**
 * A user's mute state in one live room, as the chat socket sends it (status 1 muted, 0 not).
 */
public class SingleForbiddenItem {
    public String anchorId;
    public String userId;
    public String userName;
    /**
     * Boxed, so a missing status is null; null-check before unboxing.
     */
    public Integer status;

    public String getAnchorId() { return anchorId; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public Integer getStatus() { return status; }
}

package com.selveno.bdlive.entity;

/** One chat or host message of a live room: who wrote it and what; type 1 a user's, else the host's. */
public class LiveMessage {
    private String userId;
    private String userName;
    private String userPhoto;
    private String content;
    /**
     * A primitive int, so it stays 0 when never set, and such a message counts as the host's.
     */
    private int type;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}

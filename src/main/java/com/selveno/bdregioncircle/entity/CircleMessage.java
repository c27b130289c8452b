package com.selveno.bdregioncircle.entity;

/**
 * A recent action on a post: type 1 a like, 2 a comment, anything else a new post.
 */
public class CircleMessage {
    private String userName;
    private String themeName;
    /**
     * Primitive, so a missing type reads as 0 and the message counts as a new post, not a like or
     * a comment.
     */
    private int type;
    private String themeId;
    private String themeDivcol;

    public String getUserName() {
        return userName;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getType() {
        return type;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getThemeDivcol() {
        return themeDivcol;
    }
}

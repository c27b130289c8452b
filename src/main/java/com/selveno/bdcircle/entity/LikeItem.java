package com.selveno.bdcircle.entity;

/**
 * A user who liked a post.
 */
public class LikeItem {
    /**
     * Carries only data; this class has no accessors.
     */
    private String userId;
    private String userName;
}

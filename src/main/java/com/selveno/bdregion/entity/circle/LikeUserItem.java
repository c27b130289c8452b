package com.selveno.bdregion.entity.circle;

/**
 * A user who liked a post.
 */
public class LikeUserItem {
    /**
     * This class declares no getters or setters for these fields.
     */
    private String userId;
    private String userName;
}

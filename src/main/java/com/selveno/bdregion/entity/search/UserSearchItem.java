package com.selveno.bdregion.entity.search;

/**
 * A user found by the global search (type 3), read from the hit's objInfo JSON: id, name, photo,
 * fans count and whether the signed-in user follows them (follow 1 = yes, 0 = no).
 */
public class UserSearchItem {
    private String id;
    private String name;
    private String photo;
    /**
     * A primitive, so it is 0 until set and never null, unlike a region's fans count.
     */
    private long fansNum;
    /**
     * FansAdapter flips this between 1 and 0 when following or stopping.
     */
    private int follow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getFansNum() {
        return fansNum;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}

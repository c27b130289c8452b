/*
 * Groups UserRead entries into two lists, one under read and one under unread; both start null
 * until set, and the getters return the same list objects that were set.
 */
package com.selveno.bdarticles.entity;

import java.util.List;

/**
 * 文章查阅
 */
public class ArticleRead {

    private List<UserRead> read;

    private List<UserRead> unread;

    public List<UserRead> getRead() {
        return read;
    }

    public void setRead(List<UserRead> read) {
        this.read = read;
    }

    public List<UserRead> getUnread() {
        return unread;
    }

    public void setUnread(List<UserRead> unread) {
        this.unread = unread;
    }
}

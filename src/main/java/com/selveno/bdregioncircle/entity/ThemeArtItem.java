/*
 * Mutable holder for one theme: id, name and photo, seven Integer counters, and a list of
 * CircleItem entries from the bdregion circle package. All counters are boxed and start null, so
 * code that reads them must handle null before unboxing. The list field is declared as the
 * concrete ArrayList type, so setList accepts only an ArrayList, not any List.
 */
package com.selveno.bdregioncircle.entity;

import com.selveno.bdregion.entity.circle.CircleItem;

import java.util.ArrayList;

public class ThemeArtItem {
    private Integer anchorNum;
    private Integer click;
    private Integer collectionNum;
    /**
     * follow is a separate field beside followNum and followAnchorNum; nothing here derives one
     * from another.
     */
    private Integer follow;
    private Integer followAnchorNum;
    private Integer followNum;
    private String id;
    private Integer likes;
    /**
     * getList hands back the stored instance, so changes made through it are seen by this object,
     * and it returns null until setList runs.
     */
    private ArrayList<CircleItem> list;
    private String name;
    private String photo;

    public Integer getAnchorNum() {
        return this.anchorNum;
    }

    public Integer getClick() {
        return this.click;
    }

    public Integer getCollectionNum() {
        return this.collectionNum;
    }

    public Integer getFollow() {
        return this.follow;
    }

    public Integer getFollowAnchorNum() {
        return this.followAnchorNum;
    }

    public Integer getFollowNum() {
        return this.followNum;
    }

    public String getId() {
        return this.id;
    }

    public Integer getLikes() {
        return this.likes;
    }

    public ArrayList<CircleItem> getList() {
        return this.list;
    }

    public String getName() {
        return this.name;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setAnchorNum(Integer anchorNum) {
        this.anchorNum = anchorNum;
    }

    public void setClick(Integer click) {
        this.click = click;
    }

    public void setCollectionNum(Integer collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setFollowAnchorNum(Integer followAnchorNum) {
        this.followAnchorNum = followAnchorNum;
    }

    public void setFollowNum(Integer followNum) {
        this.followNum = followNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public void setList(ArrayList<CircleItem> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}

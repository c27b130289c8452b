/*
 * Describes a media entry with names, description, images and a subscribe value, and is
 * Serializable so it can be stored or passed as a whole. Only getLogo adds logic; every other
 * accessor stores and returns its field unchanged.
 */
package com.selveno.bdarticles.entity;

import java.io.Serializable;

public class Media implements Serializable {

    private String background;
    private String describes;
    private String id;
    private String logo;
    private String mediaPic;
    private String name;
    private String showName;
    private Integer subscribe;

    public String getBackground() {
        return background;
    }

    public String getDescribes() {
        return describes;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {

        return logo == null ? mediaPic : logo;
    }

    public String getMediaPic() {
        return mediaPic;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    public Integer getSubscribe() {
        return subscribe;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMediaPic(String mediaPic) {
        this.mediaPic = mediaPic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSubscribe(Integer subscribe) {
        this.subscribe = subscribe;
    }
}

/*
 * Describes one playable address as three strings: its media type, its playable type and the URL;
 * accessors store and return them unchecked, and unset fields are null.
 */
package com.selveno.bdlive.entity;

public class PlayableUrl {
    private String mediaType;
    private String playableType;
    private String playableUrl;

    public String getMediaType() {
        return mediaType;
    }

    public String getPlayableType() {
        return playableType;
    }

    public String getPlayableUrl() {
        return playableUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPlayableType(String playableType) {
        this.playableType = playableType;
    }

    public void setPlayableUrl(String playableUrl) {
        this.playableUrl = playableUrl;
    }
}

/*
 * Plain mutable holder for one file's basic details; each field is read and written only through
 * its own getter and setter, with no checks, conversion or derived values.
 */
package com.selveno.bdfiles.entity;

/**
 * 文件基础信息
 */
public class FileItem {
    private String id;
    private String cover;
    private String mcover;
    /**
     * The boxed numeric fields stay null until set, so any caller that unboxes fileType, status,
     * size, liveType, imgWidth or imgHeight into a primitive must check for null first.
     */
    private Integer fileType;
    /**
     * 文件名称
     */
    private String name;
    private String url;
    /**
     * oldUrl is kept apart from url, and setUrl does not move the previous value into it.
     */
    private String oldUrl;
    private Integer status;
    /**
     * size and sizeString are stored separately, and setting one never updates the other.
     */
    private Long size;
    private String sizeString;
    private Integer liveType;
    private String videoMsg;
    /**
     * The two image dimensions are separate nullable values; nothing here checks that they are set
     * together or that they are positive.
     */
    private Integer imgWidth;
    private Integer imgHeight;
    /**
     * transcodingUrl is independent of url, and nothing here chooses between them.
     */
    private String transcodingUrl;
    /**
     * 是否为本地文件
     */
    private boolean local = false;

    public String getCover() {
        return cover;
    }

    public String getDivcol() {
        return divcol;
    }

    /**
     * Declared among the accessors but behaves like the other reference fields: it stays null
     * until setDivcol is called.
     */
    private String divcol;

    public Integer getFileType() {
        return fileType;
    }

    public String getId() {
        return id;
    }

    public Integer getImgHeight() {
        return imgHeight;
    }

    public Integer getImgWidth() {
        return imgWidth;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public String getMcover() {
        return mcover;
    }

    public String getName() {
        return name;
    }

    public String getOldUrl() {
        return oldUrl;
    }

    public Long getSize() {
        return size;
    }

    public String getSizeString() {
        return sizeString;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTranscodingUrl() {
        return transcodingUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoMsg() {
        return videoMsg;
    }

    public boolean isLocal() {
        return local;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgHeight(Integer imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(Integer imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setMcover(String mcover) {
        this.mcover = mcover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldUrl(String oldUrl) {
        this.oldUrl = oldUrl;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setSizeString(String sizeString) {
        this.sizeString = sizeString;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTranscodingUrl(String transcodingUrl) {
        this.transcodingUrl = transcodingUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoMsg(String videoMsg) {
        this.videoMsg = videoMsg;
    }
}

/*
 * Flat mutable record of one file with more fields than FileItem, covering collection, ownership,
 * timing, counters, price and progress values. It does not extend FileItem, though sixteen of its
 * fields match FileItem's by name and type; local is the exception, a String here and a boolean
 * there. Each field is read and written only through its own getter and setter, with no validation
 * or derived values.
 */
package com.selveno.bdfiles.entity;

/**
 * 文件基础信息
 */
public class Files {
    /**
     * id and fileId are separate fields; setting one leaves the other unchanged.
     */
    private String id;
    private String cover;
    private String mcover;
    /**
     * 文件类型
     */
    private Integer fileType;
    /**
     * 文件名称
     */
    private String name;
    /**
     * url, oldUrl, transcodingUrl and cdn are four independent strings, and nothing here combines
     * cdn with any of the others.
     */
    private String url;
    private String oldUrl;
    private Integer status;
    private Long size;
    private String sizeString;
    private Integer liveType;
    private String videoMsg;
    private Integer imgWidth;
    private Integer imgHeight;
    private String transcodingUrl;
    private String cdn;
    /**
     * collection, collectionId and collectionDivcol are stored independently, so a caller may set
     * one without the others.
     */
    private String collectionDivcol;
    private String collectionId;
    /**
     * Note the capital C: fileDivCol, collectionDivcol and divcol are three distinct fields whose
     * accessors have similar spellings.
     */
    private String fileDivCol;
    private String fileId;
    private Integer collection;
    private String divcol;

    /**
     * createTime and modifyTime are boxed Longs that stay null until set; no unit and no ordering
     * between them is enforced.
     */
    private Long createTime;
    /**
     * ret and retu are separate Integer fields, each with its own accessors.
     */
    private Integer ret;
    private String md5;
    private String transcodingId;
    private String userId;
    /**
     * myUserId is kept apart from userId, and nothing here compares the two.
     */
    private String myUserId;
    private Long modifyTime;
    private String type;
    /**
     * shelves, play, share, part, orders and shows are boxed and start as null, so unboxing any of
     * them needs a null check first.
     */
    private Integer shelves;
    private String videoId;
    private String userName;
    private Integer play;
    private Integer share;
    private Integer part;
    private String regionName;
    private String regionId;
    private Integer orders;
    /**
     * 价格
     */
    private Integer price;
    private Integer shows;
    /**
     * A primitive with a default of 0, so getExtra always returns a number even if setExtra is
     * never called.
     */
    private int extra = 0;
    /**
     * 进度
     */
    private float progress = -1;
    /**
     * A String here, while FileItem keeps local as a boolean that defaults to false, so copying
     * between the two needs an explicit conversion.
     */
    private String local;
    private Integer retu;

    public String getCdn() {
        return cdn;
    }

    public Integer getCollection() {
        return collection;
    }

    public String getCollectionDivcol() {
        return collectionDivcol;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getDivcol() {
        return divcol;
    }

    public int getExtra() {
        return extra;
    }

    public String getFileDivCol() {
        return fileDivCol;
    }

    public String getFileId() {
        return fileId;
    }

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

    public String getLocal() {
        return local;
    }

    public String getMcover() {
        return mcover;
    }

    public String getMd5() {
        return md5;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public String getName() {
        return name;
    }

    public String getOldUrl() {
        return oldUrl;
    }

    public Integer getOrders() {
        return orders;
    }

    public Integer getPart() {
        return part;
    }

    public Integer getPlay() {
        return play;
    }

    public Integer getPrice() {
        return price;
    }

    /**
     * Returns -1 until setProgress is called, so callers that compute a percentage must handle
     * that value.
     */
    public float getProgress() {
        return progress;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public Integer getRet() {
        return ret;
    }

    public Integer getRetu() {
        return retu;
    }

    public Integer getShare() {
        return share;
    }

    public Integer getShelves() {
        return shelves;
    }

    public Integer getShows() {
        return shows;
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

    public String getTranscodingId() {
        return transcodingId;
    }

    public String getTranscodingUrl() {
        return transcodingUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoMsg() {
        return videoMsg;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setCollection(Integer collection) {
        this.collection = collection;
    }

    public void setCollectionDivcol(String collectionDivcol) {
        this.collectionDivcol = collectionDivcol;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    /**
     * Writes fileDivCol only; divcol and collectionDivcol keep their values.
     */
    public void setFileDivCol(String fileDivCol) {
        this.fileDivCol = fileDivCol;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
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

    /**
     * Takes any String, including null; unlike FileItem.setLocal, there is no boolean form.
     */
    public void setLocal(String local) {
        this.local = local;
    }

    public void setMcover(String mcover) {
        this.mcover = mcover;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldUrl(String oldUrl) {
        this.oldUrl = oldUrl;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public void setPart(Integer part) {
        this.part = part;
    }

    public void setPlay(Integer play) {
        this.play = play;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * No clamping: a value such as 1.5 or -3 is stored exactly as passed.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRet(Integer ret) {
        this.ret = ret;
    }

    public void setRetu(Integer retu) {
        this.retu = retu;
    }

    public void setShare(Integer share) {
        this.share = share;
    }

    public void setShelves(Integer shelves) {
        this.shelves = shelves;
    }

    public void setShows(Integer shows) {
        this.shows = shows;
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

    public void setTranscodingId(String transcodingId) {
        this.transcodingId = transcodingId;
    }

    public void setTranscodingUrl(String transcodingUrl) {
        this.transcodingUrl = transcodingUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoMsg(String videoMsg) {
        this.videoMsg = videoMsg;
    }
}

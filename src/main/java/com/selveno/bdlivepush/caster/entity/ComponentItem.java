/*
 * Mutable bean for one overlay component of a caster, covering its text, font, colour, effect,
 * size, image, location, language pair and video channel. Fields begin null and are only copied in
 * and out by the plain accessors below, with no validation, defaults or links between related
 * fields. A caller that fills a text component and a caller that fills an image component use
 * different subsets of the same fields, so unused ones simply stay null.
 */
package com.selveno.bdlivepush.caster.entity;

public class ComponentItem {

    private String casterId;
    private String color;
    private String content;
    private Long createTime;
    /**
     * Plain string; the codes from ComponentEffect.getValue, such as "animateV", can be stored
     * here, but the class does not enforce them.
     */
    private String effect;
    /**
     * Free-form font name; AliFont values like "KaiTi" are candidates, but any string, including
     * null, is accepted.
     */
    private String fontName;
    /**
     * Boxed, so an unset size is null, and unboxing it into an int throws NullPointerException.
     */
    private Integer fontSize;
    /**
     * Component height, stored separately from imgHeight; changing one never adjusts the other.
     */
    private Integer height;
    private String id;
    private Integer imgHeight;
    private String imgId;
    private String imgUrl;
    /**
     * Image width, independent of width above, so resizing the component does not rescale the
     * image fields.
     */
    private Integer imgWidth;
    /**
     * Numeric location kept alongside the string locationId; the two are set separately and may
     * disagree.
     */
    private Integer location;
    private String locationId;
    private String myUploadDivcol;
    private String myUploadId;
    private String name;
    /**
     * Source and target language strings are stored as given, with no check against AliLanguage
     * values or that they differ.
     */
    private String sourceLan;
    private String targetLan;
    /**
     * Boxed type code with no default, null until setType is called.
     */
    private Integer type;
    private String videoChannelId;
    private Integer width;

    public String getCasterId() {
        return casterId;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getEffect() {
        return effect;
    }

    public String getFontName() {
        return fontName;
    }

    public Integer getFontSize() {
        return fontSize;
    }

    public Integer getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public Integer getImgHeight() {
        return imgHeight;
    }

    public String getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getImgWidth() {
        return imgWidth;
    }

    public Integer getLocation() {
        return location;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getMyUploadDivcol() {
        return myUploadDivcol;
    }

    public String getMyUploadId() {
        return myUploadId;
    }

    public String getName() {
        return name;
    }

    public String getSourceLan() {
        return sourceLan;
    }

    public String getTargetLan() {
        return targetLan;
    }

    public Integer getType() {
        return type;
    }

    public String getVideoChannelId() {
        return videoChannelId;
    }

    public Integer getWidth() {
        return width;
    }

    public void setCasterId(String casterId) {
        this.casterId = casterId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgHeight(Integer imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgWidth(Integer imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setLocation(Integer location) {
        this.location = location;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setMyUploadDivcol(String myUploadDivcol) {
        this.myUploadDivcol = myUploadDivcol;
    }

    public void setMyUploadId(String myUploadId) {
        this.myUploadId = myUploadId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSourceLan(String sourceLan) {
        this.sourceLan = sourceLan;
    }

    public void setTargetLan(String targetLan) {
        this.targetLan = targetLan;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVideoChannelId(String videoChannelId) {
        this.videoChannelId = videoChannelId;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}

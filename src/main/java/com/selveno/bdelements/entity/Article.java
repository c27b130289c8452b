/*
 * Article carries one content item between Android components as a Parcelable and serves its
 * fields through getters and setters. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, which is not declaration order. Nullable Integer, Long and Double
 * fields are preceded by a presence byte, and the two Boolean fields use a three-value byte. Five
 * getters choose between paired fields by the static FeatureFlags.enabled, so the same object can
 * return different values if the flag changes between calls.
 */
package com.selveno.bdelements.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import config.FeatureFlags;

public class Article implements Parcelable {
    /**
     * Paired with id: getClientContentId returns this only while FeatureFlags.enabled, else id.
     */
    private String clientContentId;//详情id
    private String id;
    private String title;//标题
    private String abstracts;//摘要
    private String summary;//摘要
    private String keywords;
    private String author;
    /**
     * type, the four counters and style start non-null (0 or 0L), so a new Article parcels them
     * with presence byte 1; they become null only through a setter or a parcel carrying byte 0.
     */
    private Integer type = 0;
    private Long approveNum = 0L;
    private Long readedNum = 0L;
    private Long commentNum = 0L;
    private Long collectNum = 0L;
    private String source;
    /**
     * Primitive booleans have no null state and are parcelled as a single 1 or 0 byte.
     */
    private boolean approved = false;
    private boolean collected = false;

    /**
     * covers and coverPath are alternatives; getCoverPath picks coverPath when
     * FeatureFlags.enabled, else covers.
     */
    private String covers;
    private String coverPath;
    private Integer style = 0;
    private String channelname;
    private String divcol;
    private String videoid;
    /**
     * From here the numeric wrappers have no initializer and stay null until set or read from a
     * parcel.
     */
    private Integer posiNum;
    /**
     * getPublishedTime returns publishedTime when FeatureFlags.enabled, else pubtime.
     */
    private Long pubtime;
    private Long publishedTime;
    private Long ordertime;
    private Double picWidth;
    private Double picHeight;
    private Long timeLong;
    private String url;
    private String html;
    /**
     * channelid and channelId differ only in letter case; getChannelId picks channelId when
     * FeatureFlags.enabled, else channelid, while getChannelid always returns channelid.
     */
    private Integer channelid;
    private Integer channelId;
    private String idStr;
    private Integer urlType;
    private String content;
    private String mediaName;
    private String mediaLogo;
    /**
     * Three states, null, true and false, each kept across a parcel round trip.
     */
    private Boolean mediaScribe;
    private String mediaId;
    private Integer media;
    private String mediaDescribe;
    private String regionId;
    private String channelIcon;
    private Integer channelType;
    private Boolean channelSubscribe;
    private String hash;
    private Integer parseVideoStatus;
    private String parseVideoUrl;
    private String parseVideoCaption;

    public Article() {
    }

    /**
     * Must read in the same sequence writeToParcel writes; source, for example, is written sixth,
     * after summary, though declared later. Inserting or dropping one read here shifts every
     * following value into the wrong field.
     */
    public Article(Parcel in) {
        clientContentId = in.readString();
        id = in.readString();
        title = in.readString();
        abstracts = in.readString();
        summary = in.readString();
        source = in.readString();
        keywords = in.readString();
        author = in.readString();
        // Presence byte: 0 means the writer had null and no value follows; any other byte means an
        // int follows. Skipping this check would consume the next field's bytes as the value.
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            approveNum = null;
        } else {
            approveNum = in.readLong();
        }
        if (in.readByte() == 0) {
            readedNum = null;
        } else {
            readedNum = in.readLong();
        }
        if (in.readByte() == 0) {
            commentNum = null;
        } else {
            commentNum = in.readLong();
        }
        if (in.readByte() == 0) {
            collectNum = null;
        } else {
            collectNum = in.readLong();
        }
        // Any nonzero byte reads as true; the writer only uses 1 and 0.
        approved = in.readByte() != 0;
        collected = in.readByte() != 0;
        covers = in.readString();
        coverPath = in.readString();
        if (in.readByte() == 0) {
            style = null;
        } else {
            style = in.readInt();
        }
        channelname = in.readString();
        divcol = in.readString();
        videoid = in.readString();
        if (in.readByte() == 0) {
            posiNum = null;
        } else {
            posiNum = in.readInt();
        }
        if (in.readByte() == 0) {
            pubtime = null;
        } else {
            pubtime = in.readLong();
        }
        if (in.readByte() == 0) {
            publishedTime = null;
        } else {
            publishedTime = in.readLong();
        }
        if (in.readByte() == 0) {
            ordertime = null;
        } else {
            ordertime = in.readLong();
        }
        if (in.readByte() == 0) {
            picWidth = null;
        } else {
            picWidth = in.readDouble();
        }
        if (in.readByte() == 0) {
            picHeight = null;
        } else {
            picHeight = in.readDouble();
        }
        if (in.readByte() == 0) {
            timeLong = null;
        } else {
            timeLong = in.readLong();
        }
        url = in.readString();
        html = in.readString();
        if (in.readByte() == 0) {
            channelid = null;
        } else {
            channelid = in.readInt();
        }
        if (in.readByte() == 0) {
            channelId = null;
        } else {
            channelId = in.readInt();
        }
        idStr = in.readString();
        if (in.readByte() == 0) {
            urlType = null;
        } else {
            urlType = in.readInt();
        }
        content = in.readString();
        mediaName = in.readString();
        mediaLogo = in.readString();
        // Byte 0 restores null, 1 restores true, and any other value, 2 from writeToParcel,
        // restores false.
        byte tmpMediaScribe = in.readByte();
        mediaScribe = tmpMediaScribe == 0 ? null : tmpMediaScribe == 1;
        mediaId = in.readString();
        if (in.readByte() == 0) {
            media = null;
        } else {
            media = in.readInt();
        }
        mediaDescribe = in.readString();
        regionId = in.readString();
        channelIcon = in.readString();
        if (in.readByte() == 0) {
            channelType = null;
        } else {
            channelType = in.readInt();
        }
        byte tmpChannelSubscribe = in.readByte();
        channelSubscribe = tmpChannelSubscribe == 0 ? null : tmpChannelSubscribe == 1;
        hash = in.readString();
        if (in.readByte() == 0) {
            parseVideoStatus = null;
        } else {
            parseVideoStatus = in.readInt();
        }
        parseVideoUrl = in.readString();
        parseVideoCaption = in.readString();
    }

    /**
     * Android looks up this static field to rebuild Articles; createFromParcel delegates to the
     * Parcel constructor and newArray returns an array of nulls of the given size.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    /**
     * Writes every field in the order the Parcel constructor reads them; flags are not used, and
     * any new field must be added to both methods at the same position.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(clientContentId);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(abstracts);
        dest.writeString(summary);
        dest.writeString(source);
        dest.writeString(keywords);
        dest.writeString(author);
        // For type = 5 this writes byte 1 then int 5; for null it writes only byte 0, so the
        // reader's check decides whether to read an int.
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        if (approveNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(approveNum);
        }
        if (readedNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(readedNum);
        }
        if (commentNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(commentNum);
        }
        if (collectNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(collectNum);
        }
        // Written as 1 or 0 with no presence byte, since primitives cannot be null.
        dest.writeByte((byte) (approved ? 1 : 0));
        dest.writeByte((byte) (collected ? 1 : 0));
        dest.writeString(covers);
        dest.writeString(coverPath);
        if (style == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(style);
        }
        dest.writeString(channelname);
        dest.writeString(divcol);
        dest.writeString(videoid);
        if (posiNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(posiNum);
        }
        if (pubtime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(pubtime);
        }
        if (publishedTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(publishedTime);
        }
        if (ordertime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ordertime);
        }
        // Doubles follow the same presence-byte rule, with a double as the payload.
        if (picWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(picWidth);
        }
        if (picHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(picHeight);
        }
        if (timeLong == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timeLong);
        }
        dest.writeString(url);
        dest.writeString(html);
        if (channelid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(channelid);
        }
        if (channelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(channelId);
        }
        dest.writeString(idStr);
        if (urlType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(urlType);
        }
        dest.writeString(content);
        dest.writeString(mediaName);
        dest.writeString(mediaLogo);
        // Encodes null as 0, true as 1 and false as 2; false cannot be 0 because 0 already marks
        // null.
        dest.writeByte((byte) (mediaScribe == null ? 0 : mediaScribe ? 1 : 2));
        dest.writeString(mediaId);
        if (media == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(media);
        }
        dest.writeString(mediaDescribe);
        dest.writeString(regionId);
        dest.writeString(channelIcon);
        if (channelType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(channelType);
        }
        dest.writeByte((byte) (channelSubscribe == null ? 0 : channelSubscribe ? 1 : 2));
        dest.writeString(hash);
        if (parseVideoStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(parseVideoStatus);
        }
        dest.writeString(parseVideoUrl);
        dest.writeString(parseVideoCaption);
    }

    /**
     * 0 declares no special objects such as file descriptors in the flattened data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns abstracts when FeatureFlags.enabled is set, otherwise summary; the two setters
     * fill different fields, so a caller must set the one the flag reads.
     */
    public String getAbstracts() {
        if (FeatureFlags.enabled) {
            return abstracts;
        } else {
            return summary;
        }
    }

    public Long getApproveNum() {
        return approveNum;
    }

    public String getAuthor() {
        return author;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    /**
     * Same flag switch as getAbstracts: channelId when FeatureFlags.enabled, channelid otherwise,
     * so an Article whose channelId was never set gets null while the flag is on.
     */
    public Integer getChannelId() {
        if (FeatureFlags.enabled) {
            return channelId;
        } else {
            return channelid;
        }
    }

    public Boolean getChannelSubscribe() {
        return channelSubscribe;
    }

    public Integer getChannelType() {
        return channelType;
    }

    /**
     * Returns channelid regardless of FeatureFlags, unlike getChannelId.
     */
    public Integer getChannelid() {
        return channelid;
    }

    public String getChannelname() {
        return channelname;
    }

    /**
     * Falls back to id when FeatureFlags.enabled is false; with the flag on and clientContentId
     * never set it returns null even if id is set.
     */
    public String getClientContentId() {
        if (FeatureFlags.enabled) {
            return clientContentId;
        } else {
            return id;
        }
    }

    public Long getCollectNum() {
        return collectNum;
    }

    public Long getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    /**
     * coverPath when FeatureFlags.enabled, covers otherwise; getCovers reads covers directly.
     */
    public String getCoverPath() {
        if (FeatureFlags.enabled) {
            return coverPath;
        } else {
            return covers;
        }
    }

    public String getCovers() {
        return covers;
    }

    public String getDivcol() {
        return divcol;
    }

    public String getHash() {
        return hash;
    }

    public String getHtml() {
        return html;
    }

    public String getId() {
        return id;
    }

    public String getIdStr() {
        return idStr;
    }

    public String getKeywords() {
        return keywords;
    }

    public Integer getMedia() {
        return media;
    }

    public String getMediaDescribe() {
        return mediaDescribe;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaLogo() {
        return mediaLogo;
    }

    public String getMediaName() {
        return mediaName;
    }

    public Boolean getMediaScribe() {
        return mediaScribe;
    }

    public Long getOrdertime() {
        return ordertime;
    }

    public String getParseVideoCaption() {
        return parseVideoCaption;
    }

    public Integer getParseVideoStatus() {
        return parseVideoStatus;
    }

    public String getParseVideoUrl() {
        return parseVideoUrl;
    }

    /**
     * Null unless set; there is no default, unlike the counters.
     */
    public Double getPicHeight() {
        return picHeight;
    }

    public Double getPicWidth() {
        return picWidth;
    }

    public Integer getPosiNum() {
        return posiNum;
    }

    /**
     * publishedTime when FeatureFlags.enabled, pubtime otherwise; either may be null since neither
     * has a default.
     */
    public Long getPublishedTime() {
        if (FeatureFlags.enabled) {
            return publishedTime;
        } else {
            return pubtime;
        }
    }

    public Long getPubtime() {
        return pubtime;
    }

    public Long getReadedNum() {
        return readedNum;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSource() {
        return source;
    }

    public Integer getStyle() {
        return style;
    }

    public String getSummary() {
        return summary;
    }

    public Long getTimeLong() {
        return timeLong;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Integer getUrlType() {
        return urlType;
    }

    public String getVideoid() {
        return videoid;
    }

    /**
     * Primitive field, false for a new Article and never null.
     */
    public boolean isApproved() {
        return approved;
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * Fills only abstracts; with FeatureFlags.enabled false, getAbstracts ignores it and returns
     * summary.
     */
    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    /**
     * Accepts null, which then parcels as presence byte 0 and comes back from getApproveNum as
     * null; callers unboxing to long must allow for it.
     */
    public void setApproveNum(Long approveNum) {
        this.approveNum = approveNum;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    /**
     * Fills channelId only; getChannelId reads it just while FeatureFlags.enabled.
     */
    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    /**
     * Same three-state parcel encoding as setMediaScribe, so null, true and false all survive a
     * round trip.
     */
    public void setChannelSubscribe(Boolean channelSubscribe) {
        this.channelSubscribe = channelSubscribe;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    /**
     * Fills channelid, read by getChannelid and by getChannelId while FeatureFlags is off.
     */
    public void setChannelid(Integer channelid) {
        this.channelid = channelid;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    /**
     * Fills clientContentId only; the flag-off path of getClientContentId reads id instead.
     */
    public void setClientContentId(String clientContentId) {
        this.clientContentId = clientContentId;
    }

    public void setCollectNum(Long collectNum) {
        this.collectNum = collectNum;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCommentNum(Long commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Seen by getCoverPath only while FeatureFlags.enabled.
     */
    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * Read by getCovers and by getCoverPath while FeatureFlags is off.
     */
    public void setCovers(String covers) {
        this.covers = covers;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMedia(Integer media) {
        this.media = media;
    }

    public void setMediaDescribe(String mediaDescribe) {
        this.mediaDescribe = mediaDescribe;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaLogo(String mediaLogo) {
        this.mediaLogo = mediaLogo;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    /**
     * null is kept distinct from false through a parcel round trip by the byte 0 versus 2
     * encoding.
     */
    public void setMediaScribe(Boolean mediaScribe) {
        this.mediaScribe = mediaScribe;
    }

    public void setOrdertime(Long ordertime) {
        this.ordertime = ordertime;
    }

    public void setParseVideoCaption(String parseVideoCaption) {
        this.parseVideoCaption = parseVideoCaption;
    }

    public void setParseVideoStatus(Integer parseVideoStatus) {
        this.parseVideoStatus = parseVideoStatus;
    }

    public void setParseVideoUrl(String parseVideoUrl) {
        this.parseVideoUrl = parseVideoUrl;
    }

    public void setPicHeight(Double picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicWidth(Double picWidth) {
        this.picWidth = picWidth;
    }

    public void setPosiNum(Integer posiNum) {
        this.posiNum = posiNum;
    }

    /**
     * Seen by getPublishedTime only while FeatureFlags.enabled; getPubtime never reads it.
     */
    public void setPublishedTime(Long publishedTime) {
        this.publishedTime = publishedTime;
    }

    /**
     * Read by getPubtime and by getPublishedTime while FeatureFlags is off.
     */
    public void setPubtime(Long pubtime) {
        this.pubtime = pubtime;
    }

    public void setReadedNum(Long readedNum) {
        this.readedNum = readedNum;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    /**
     * Read by getSummary and by getAbstracts while FeatureFlags is off.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimeLong(Long timeLong) {
        this.timeLong = timeLong;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overrides the default 0; null here is parcelled as presence byte 0.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(Integer urlType) {
        this.urlType = urlType;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}

/*
 * Article holds a content item's ids, text, counters, media details and channel details, and
 * passes between Android components as a Parcelable. writeToParcel writes every instance field in
 * a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two must always change together. Nullable numbers carry a presence byte, and
 * mediaScribe uses a three-state byte. The paired getters read the static FeatureFlags.enabled on
 * every call, so the same object can answer differently if the flag changes while it is alive.
 */
package com.selveno.bdlive.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import config.FeatureFlags;

/**
 * Article entity passed between components as a Parcelable. Several fields exist in two spellings,
 * and FeatureFlags.enabled chooses which one a getter returns.
 */
public class Article implements Parcelable {

    /**
     * id also answers getClientContentId whenever the flag is off.
     */
    private String id;
    private String title;
    /**
     * summary also answers getAbstracts whenever the flag is off; getSummary returns it regardless
     * of the flag.
     */
    private String summary;
    /**
     * type, style and the four counters start at 0 only through the no-arg constructor. The Parcel
     * constructor overwrites them, so a null written out comes back as null, not 0.
     */
    private Integer type = 0;
    /**
     * Android calls CREATOR to rebuild Articles from a Parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array whose slots are null.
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
    private Long approveNum = 0L;
    private Long readedNum = 0L;
    private Long commentNum = 0L;
    private Long collectNum = 0L;
    private String videoid;
    private String url;
    private boolean approved = false;
    private boolean collected = false;
    /**
     * covers is what getCoverPath returns when the flag is off; coverPath is returned only when it
     * is on.
     */
    private String covers;
    private String coverPath;
    private Integer style = 0;
    private String channelname;
    private String divcol;
    private Integer posiNum;
    /**
     * pubtime and publishedTime are independent fields; getPublishedTime picks between them, while
     * getPubtime always returns pubtime.
     */
    private Long pubtime;
    private Long publishedTime;
    private Long ordertime;
    private Double picWidth;
    private Double picHeight;
    private Long timeLong;
    private String html;
    private Integer channelid;
    /**
     * channelId and channelid are separate fields. Each setter writes only its own field, and
     * getChannelId decides which one callers see.
     */
    private Integer channelId;
    private String idStr;
    private Integer urlType;
    private String content;
    private String mediaName;
    private String mediaLogo;
    private Boolean mediaScribe;
    private String mediaId;
    private Integer media;
    private String mediaDescribe;
    private String regionId;
    private String abstracts;
    private String keywords;
    private String source;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    private String author;

    /**
     * Leaves every field at its initializer: 0 for type, style and the four counters, false for
     * approved and collected, and null for everything else.
     */
    public Article() {
    }

    /**
     * Must read items in exactly the order writeToParcel writes them, starting with
     * clientContentId. Reading one item out of place shifts every later read onto the wrong bytes.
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
        // Each nullable number is preceded by a presence byte: 0 means null and nothing follows,
        // anything else means the value comes next. For type = 3 the parcel holds byte 1 then int
        // 3; for a null type it holds only byte 0.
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
        // The primitive booleans take one byte with no presence flag, and any nonzero byte reads
        // back as true.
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
            // The picture sizes are doubles, so readDouble must match writeDouble; reading them as
            // long or int would misalign every later field.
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
        // mediaScribe has three states: byte 0 restores null, 1 restores true, and any other value
        // restores false (writeToParcel emits 2 for false).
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
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * With the flag on, returns abstracts; otherwise falls back to summary. Example: with
     * abstracts "A" and summary "S", the result is "A" when enabled and "S" when not.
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

    /**
     * Returns channelId when the flag is on and channelid when it is off; getChannelid ignores the
     * flag. Because setChannelId writes only channelId, a caller that sets just that field reads
     * null here while the flag is off.
     */
    public Integer getChannelId() {
        if (FeatureFlags.enabled) {
            return channelId;
        } else {
            return channelid;
        }
    }

    public Integer getChannelid() {
        return channelid;
    }

    public String getChannelname() {
        return channelname;
    }

    /**
     * With the flag off, id stands in for clientContentId, so this returns the same value as
     * getId().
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
     * Returns coverPath with the flag on and covers with it off; getCovers returns covers
     * unconditionally.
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
     * Returns publishedTime with the flag on and pubtime with it off; setting only one of the two
     * leaves the other path returning its old value.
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

    public boolean isApproved() {
        return approved;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setApproveNum(Long approveNum) {
        this.approveNum = approveNum;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    /**
     * Writes only channelId. A caller that relies on getChannelId under both flag states must also
     * call setChannelid.
     */
    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setChannelid(Integer channelid) {
        this.channelid = channelid;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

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
     * Affects getCoverPath only while the flag is on; with it off, getCoverPath reads covers
     * instead.
     */
    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCovers(String covers) {
        this.covers = covers;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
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

    public void setMediaScribe(Boolean mediaScribe) {
        this.mediaScribe = mediaScribe;
    }

    public void setOrdertime(Long ordertime) {
        this.ordertime = ordertime;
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

    public void setPublishedTime(Long publishedTime) {
        this.publishedTime = publishedTime;
    }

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

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimeLong(Long timeLong) {
        this.timeLong = timeLong;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(clientContentId);
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(abstracts);
        parcel.writeString(summary);
        parcel.writeString(source);
        parcel.writeString(keywords);
        parcel.writeString(author);
        // A null number is written as byte 0 alone; otherwise byte 1 is followed by the value,
        // which matches the reader's presence check.
        if (type == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(type);
        }
        if (approveNum == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(approveNum);
        }
        if (readedNum == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(readedNum);
        }
        if (commentNum == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(commentNum);
        }
        if (collectNum == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(collectNum);
        }
        // approved and collected are primitives, so they need no presence byte: true is written as
        // 1 and false as 0.
        parcel.writeByte((byte) (approved ? 1 : 0));
        parcel.writeByte((byte) (collected ? 1 : 0));
        parcel.writeString(covers);
        parcel.writeString(coverPath);
        if (style == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(style);
        }
        parcel.writeString(channelname);
        parcel.writeString(divcol);
        parcel.writeString(videoid);
        if (posiNum == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(posiNum);
        }
        if (pubtime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(pubtime);
        }
        if (publishedTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(publishedTime);
        }
        if (ordertime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(ordertime);
        }
        if (picWidth == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(picWidth);
        }
        if (picHeight == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(picHeight);
        }
        if (timeLong == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(timeLong);
        }
        parcel.writeString(url);
        parcel.writeString(html);
        if (channelid == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(channelid);
        }
        if (channelId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(channelId);
        }
        parcel.writeString(idStr);
        if (urlType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(urlType);
        }
        parcel.writeString(content);
        parcel.writeString(mediaName);
        parcel.writeString(mediaLogo);
        // Encodes mediaScribe's three states in one byte: null as 0, true as 1, false as 2.
        parcel.writeByte((byte) (mediaScribe == null ? 0 : mediaScribe ? 1 : 2));
        parcel.writeString(mediaId);
        if (media == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(media);
        }
        parcel.writeString(mediaDescribe);
        parcel.writeString(regionId);
    }

    /**
     * clientContentId is declared last but is the first item written and read; where a field is
     * declared has no effect on the parcel order.
     */
    private String clientContentId;

}

/*
 * Holds one article's data as mutable fields and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor form a strict pair: a Parcel has no field
 * names, so both must visit the same fields in the same order with the same encodings. Nullable
 * boxed numbers travel as a presence byte followed by the value, and nullable Booleans as one
 * tri-state byte. A compatibility block keeps older field names beside current ones; its setters
 * write both copies, and its getters choose one copy from FeatureFlags.enabled.
 */
package com.selveno.bdarticles.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import config.FeatureFlags;

/**
 * 文章类
 */
public class Article implements Parcelable {

    /**
     * Defaults to 0 rather than null; isVideo unboxes it for its comparisons, so it expects a
     * non-null value here.
     */
    private Integer type = 0;

    private String id;

    private String title;

    private String summary;

    private String source;

    private String content;

    private String keywords;

    private String author;

    private String channelname;

    private Long pubtime;

    private Long ordertime;

    private Long timeLong;

    private String html;

    private String idStr;

    private Integer urlType;

    private String videoid;

    /**
     * The four counters start at 0L, so a new article reports zero counts and is written to a
     * parcel with a presence byte of 1.
     */
    private Long approveNum = 0L;

    private Long readedNum = 0L;

    private Long commentNum = 0L;

    private Long collectNum = 0L;

    /**
     * Primitive flags default to false and go into the parcel as a single 1 or 0 byte.
     */
    private boolean approved = false;

    private boolean collected = false;

    /**
     * Comma-separated list of cover entries; getFirstCover returns its first entry when
     * FeatureFlags.enabled is off.
     */
    private String covers;

    private Integer style = 0;

    private String divcol;

    private String url;

    private Integer posiNum;

    private Double picWidth;

    private Double picHeight;

    private Integer channelid;

    private String mediaName;

    private String mediaLogo;

    private Boolean mediaScribe;

    private String mediaId;

    private Integer media;

    private String mediaDescribe;

    private String regionId;

    private Integer parseVideoStatus;

    private String parseVideoUrl;

    private String parseVideoCaption;

    /**
     * Like style and articleType, starts at 0 instead of null.
     */
    private Integer closeShare = 0;

    private String channelIcon;

    private Integer channelType;

    private Boolean channelSubscribe;

    private Integer articleType = 0;

    private String hash;

    public Article() {

    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public Long getPubtime() {
        return pubtime;
    }

    public void setPubtime(Long pubtime) {
        this.pubtime = pubtime;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public Integer getUrlType() {
        return urlType;
    }

    public void setUrlType(Integer urlType) {
        this.urlType = urlType;
    }

    public void setCovers(String covers) {
        this.covers = covers;
    }

    public Long getApproveNum() {
        return approveNum;
    }

    public void setApproveNum(Long approveNum) {
        this.approveNum = approveNum;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public Long getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Long collectNum) {
        this.collectNum = collectNum;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public Long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Long commentNum) {
        this.commentNum = commentNum;
    }

    public String getDivcol() {
        return divcol;
    }

    public Double getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(Double picWidth) {
        this.picWidth = picWidth;
    }

    public Double getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(Double picHeight) {
        this.picHeight = picHeight;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public Long getReadedNum() {
        return readedNum;
    }

    public void setReadedNum(Long readNum) {
        this.readedNum = readNum;
    }

    public Integer getStyle() {
        return style;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getChannelname() {
        return channelname;
    }

    public Long getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(Long ordertime) {
        this.ordertime = ordertime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getPosiNum() {
        return posiNum;
    }

    public void setPosiNum(Integer posiNum) {
        this.posiNum = posiNum;
    }

    public Integer getChannelid() {
        return channelid;
    }

    public void setChannelid(Integer channelid) {
        this.channelid = channelid;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaLogo() {
        return mediaLogo;
    }

    public void setMediaLogo(String mediaLogo) {
        this.mediaLogo = mediaLogo;
    }

    public Boolean getMediaScribe() {
        return mediaScribe;
    }

    public void setMediaScribe(Boolean mediaScribe) {
        this.mediaScribe = mediaScribe;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public Integer getMedia() {
        return media;
    }

    public void setMedia(Integer media) {
        this.media = media;
    }

    public String getMediaDescribe() {
        return mediaDescribe;
    }

    public void setMediaDescribe(String mediaDescribe) {
        this.mediaDescribe = mediaDescribe;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public Integer getParseVideoStatus() {
        return parseVideoStatus;
    }

    public void setParseVideoStatus(Integer parseVideoStatus) {
        this.parseVideoStatus = parseVideoStatus;
    }

    public String getParseVideoUrl() {
        return parseVideoUrl;
    }

    public void setParseVideoUrl(String parseVideoUrl) {
        this.parseVideoUrl = parseVideoUrl;
    }

    public String getParseVideoCaption() {
        return parseVideoCaption;
    }

    public void setParseVideoCaption(String parseVideoCaption) {
        this.parseVideoCaption = parseVideoCaption;
    }

    public Integer getCloseShare() {
        return closeShare;
    }

    public void setCloseShare(Integer closeShare) {
        this.closeShare = closeShare;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public String getCovers() {
        return covers;
    }

    public Boolean getChannelSubscribe() {
        return channelSubscribe;
    }

    public void setChannelSubscribe(Boolean channelSubscribe) {
        this.channelSubscribe = channelSubscribe;
    }

    public Integer getArticleType() {
        return articleType;
    }

    public void setArticleType(Integer articleType) {
        this.articleType = articleType;
    }

    public Long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(Long timeLong) {
        this.timeLong = timeLong;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * Returns 0 because the parcel holds only strings and primitives and no special objects such
     * as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a write without the matching read shifts every later field. The flags
     * argument i is ignored.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {

        // Compatibility fields are written beside their current counterparts (clientContentId
        // before id, abstracts before summary), so both copies survive the trip; each getter in
        // the compatibility block may read either copy.
        parcel.writeString(clientContentId);
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(abstracts);
        parcel.writeString(summary);
        parcel.writeString(source);
        parcel.writeString(keywords);
        parcel.writeString(author);

        // Each nullable boxed number gets a marker byte, 0 for null and 1 for present, followed by
        // the value only when present. For example type 2 writes byte 1 and then int 2, while a
        // null type writes only byte 0.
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

        // A primitive boolean cannot be null, so one byte carries it without a marker.
        parcel.writeByte((byte) (approved ? 1 : 0));
        parcel.writeByte((byte) (collected ? 1 : 0));

        parcel.writeString(covers);
        // coverPath follows covers immediately, and the constructor reads them in that order.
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

        // publishedTime shadows pubtime and uses the same marker-and-long encoding.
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

        // channelId is a separate field from channelid; they differ only in case, and each gets
        // its own marker and int.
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
        // Encodes the Boolean as one tri-state byte: 0 for null, 1 for true, 2 for false.
        parcel.writeByte((byte) (mediaScribe == null ? 0 : (mediaScribe ? 1 : 2)));
        parcel.writeString(mediaId);

        if (media == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(media);
        }

        parcel.writeString(mediaDescribe);
        parcel.writeString(regionId);

        if (parseVideoStatus == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(parseVideoStatus);
        }

        parcel.writeString(parseVideoUrl);
        parcel.writeString(parseVideoCaption);

        if (closeShare == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(closeShare);
        }

        parcel.writeString(channelIcon);

        if (channelType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(channelType);
        }

        // Same tri-state encoding as mediaScribe.
        parcel.writeByte((byte) (channelSubscribe == null ? 0 : (channelSubscribe ? 1 : 2)));
        parcel.writeString(hash);

        // articleType is written last; a new field has to be added at the same position in both
        // this method and the constructor.
        if (articleType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(articleType);
        }

    }

    /**
     * Android finds this static field by name to rebuild articles. createFromParcel hands the
     * parcel to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel parcel) {
            return new Article(parcel);
        }

        @Override
        public Article[] newArray(int i) {
            return new Article[i];
        }
    };

    /**
     * Mirrors writeToParcel field by field; every read has to match the type and position of its
     * write, or every later value is read from the wrong bytes. Field initializers run first, but
     * each field with a default is then overwritten, so a null written out comes back as null
     * rather than as 0.
     */
    public Article(Parcel parcel) {
        clientContentId = parcel.readString();
        id = parcel.readString();
        title = parcel.readString();
        abstracts = parcel.readString();
        summary = parcel.readString();
        source = parcel.readString();
        keywords = parcel.readString();
        author = parcel.readString();

        // A marker of 0 restores null; any other marker means the value follows.
        if (parcel.readByte() == 0) {
            type = null;
        } else {
            type = parcel.readInt();
        }

        if (parcel.readByte() == 0) {
            approveNum = null;
        } else {
            approveNum = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            readedNum = null;
        } else {
            readedNum = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            commentNum = null;
        } else {
            commentNum = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            collectNum = null;
        } else {
            collectNum = parcel.readLong();
        }

        // Any nonzero byte counts as true.
        approved = parcel.readByte() != 0;
        collected = parcel.readByte() != 0;

        covers = parcel.readString();
        coverPath = parcel.readString();
        if (parcel.readByte() == 0) {
            style = null;
        } else {
            style = parcel.readInt();
        }

        channelname = parcel.readString();
        divcol = parcel.readString();
        videoid = parcel.readString();

        if (parcel.readByte() == 0) {
            posiNum = null;
        } else {
            posiNum = parcel.readInt();
        }

        if (parcel.readByte() == 0) {
            pubtime = null;
        } else {
            pubtime = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            publishedTime = null;
        } else {
            publishedTime = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            ordertime = null;
        } else {
            ordertime = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            picWidth = null;
        } else {
            picWidth = parcel.readDouble();
        }

        if (parcel.readByte() == 0) {
            picHeight = null;
        } else {
            picHeight = parcel.readDouble();
        }

        if (parcel.readByte() == 0) {
            timeLong = null;
        } else {
            timeLong = parcel.readLong();
        }

        url = parcel.readString();
        html = parcel.readString();

        if (parcel.readByte() == 0) {
            channelid = null;
        } else {
            channelid = parcel.readInt();
        }

        if (parcel.readByte() == 0) {
            channelId = null;
        } else {
            channelId = parcel.readInt();
        }

        idStr = parcel.readString();

        if (parcel.readByte() == 0) {
            urlType = null;
        } else {
            urlType = parcel.readInt();
        }

        content = parcel.readString();
        mediaName = parcel.readString();
        mediaLogo = parcel.readString();
        byte tmpMediaScribe = parcel.readByte();
        // Byte 0 gives null, 1 gives true, and 2 or any other nonzero byte gives false.
        mediaScribe = tmpMediaScribe == 0 ? null : tmpMediaScribe == 1;
        mediaId = parcel.readString();

        if (parcel.readByte() == 0) {
            media = null;
        } else {
            media = parcel.readInt();
        }

        mediaDescribe = parcel.readString();
        regionId = parcel.readString();

        if (parcel.readByte() == 0) {
            parseVideoStatus = null;
        } else {
            parseVideoStatus = parcel.readInt();
        }

        parseVideoUrl = parcel.readString();
        parseVideoCaption = parcel.readString();

        if (parcel.readByte() == 0) {
            closeShare = null;
        } else {
            closeShare = parcel.readInt();
        }

        channelIcon = parcel.readString();

        if (parcel.readByte() == 0) {
            channelType = null;
        } else {
            channelType = parcel.readInt();
        }

        byte tmpChannelSubscribe = parcel.readByte();
        channelSubscribe = tmpChannelSubscribe == 0 ? null : tmpChannelSubscribe == 1;

        hash = parcel.readString();

        if (parcel.readByte() == 0) {
            articleType = null;
        } else {
            articleType = parcel.readInt();
        }

    }

    /**
     * 获取第一张封面
     *
     * @return 第一张封面，没有时为空字符串
     */
    public String getFirstCover() {
        // With FeatureFlags.enabled on it reads coverPath, otherwise covers. Both hold a
        // comma-separated list: for "a.jpg,b.jpg" it returns "a.jpg", and a string without commas
        // comes back whole.
        if (FeatureFlags.enabled) {
            if (coverPath != null) {
                String[] tmps = coverPath.split(",");
                // A string made only of commas, such as ",", splits into an empty array because
                // split drops trailing empty strings, so this check sends it to the empty-string
                // return along with a null list.
                if (tmps.length > 0) {
                    return tmps[0];
                }
            }
        } else {
            if (covers != null) {
                String[] tmps = covers.split(",");
                if (tmps.length > 0) {
                    return tmps[0];
                }
            }
        }
        return "";
    }

    /**
     * 是否是视频
     *
     * @return 是否是视频
     */
    public boolean isVideo() {
        // True only when type is one of the three codes 2, 9 or 12; every comparison unboxes type,
        // so a null type is not an allowed input.
        return this.type == 2
                || type == 9
                || type == 12;
    }

    // 以下代码作为兼容层存在
    private String abstracts;                // summary

    /**
     * Each compatibility field shadows the current field named in its trailing comment, and
     * clientContentId shadows id. The compatibility setters keep both copies equal, but setting a
     * current field directly, such as through setSummary, leaves its shadow unchanged.
     */
    private String coverPath;                // covers

    private Long publishedTime;              // pubtime

    private Integer channelId;               // channelid

    private String clientContentId;

    /**
     * Writes both copies, so after setAbstracts("x") both getAbstracts and getSummary return "x",
     * whatever the flag.
     */
    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
        this.summary = abstracts;
    }

    /**
     * Also replaces covers, so getFirstCover gives the same first entry whether the flag is on or
     * off.
     */
    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
        this.covers = coverPath;
    }

    /**
     * Fills pubtime too, so getPubtime and getPublishedTime agree afterwards.
     */
    public void setPublishedTime(Long publishedTime) {
        this.publishedTime = publishedTime;
        this.pubtime = publishedTime;
    }

    /**
     * Also sets channelid, which getChannelid reads directly.
     */
    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
        this.channelid = channelId;
    }

    /**
     * Also sets id, so getId returns the same value afterwards.
     */
    public void setClientContentId(String clientContentId) {
        this.clientContentId = clientContentId;
        this.id = clientContentId;
    }

    /**
     * The flag chooses the copy. The two copies differ only when summary was set on its own:
     * setAbstracts("x") and then setSummary("y") gives "x" with the flag on and "y" with it off.
     */
    public String getAbstracts() {
        if (FeatureFlags.enabled) {
            return abstracts;
        } else {
            return summary;
        }
    }

    /**
     * Chooses between coverPath and covers the same way, and getFirstCover reads the same copy.
     */
    public String getCoverPath() {
        if (FeatureFlags.enabled) {
            return coverPath;
        } else {
            return covers;
        }
    }

    /**
     * Flag on reads publishedTime, which only setPublishedTime and parceling fill; flag off reads
     * pubtime.
     */
    public Long getPublishedTime() {
        if (FeatureFlags.enabled) {
            return publishedTime;
        } else {
            return pubtime;
        }
    }

    /**
     * Flag on reads channelId, which only setChannelId and parceling fill; flag off reads
     * channelid.
     */
    public Integer getChannelId() {
        if (FeatureFlags.enabled) {
            return channelId;
        } else {
            return channelid;
        }
    }

    /**
     * Flag on reads clientContentId, which setId leaves unchanged; flag off reads id.
     */
    public String getClientContentId() {
        if (FeatureFlags.enabled) {
            return clientContentId;
        } else {
            return id;
        }
    }
    // 以上代码作为兼容层存在
}

/*
 * Carries one live-stream record as a set of nullable fields and lets Android pass it between
 * components through a Parcel. writeToParcel emits the fields in a fixed sequence, and both the
 * Parcel constructor (reached through CREATOR) and readFromParcel read them back in that same
 * sequence, so the three must stay aligned field for field. Boxed numbers and booleans go through
 * writeValue/readValue and strings through writeString/readString, which lets null values survive
 * the round trip. getFirstPhoto is the only accessor that derives a value, taking the first
 * comma-separated entry of photo.
 */
package com.selveno.bdlive.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HDLive implements Parcelable {
    /**
     * Every field is a boxed type or String, so an unset value is null rather than 0 or false;
     * callers that unbox a getter such as getClicks() into a primitive must check for null first.
     */
    private Integer allowMsg;
    private String backUrl;
    private Integer clicks;
    private Long createTime;
    private String domainId;
    private String domainName;
    private Boolean domainPlay;
    private Long endTime;
    private String id;
    private Integer likes;
    private Boolean live;
    private String logo;
    private Integer logoHeight;
    private Integer logoWidth;
    private Long modifyTime;
    private String modifyUserId;
    private String modifyUserName;
    private String name;
    private Integer orders;
    /**
     * May hold several entries separated by commas; getFirstPhoto returns only the first of them.
     */
    private String photo;
    private String pullDomain;
    private Long startTime;
    private Integer status;
    private Integer type;
    private String userId;
    private String userName;
    private Integer videoStatus;
    private String pulljson;
    private String mdescribe;
    private Integer direction;

    /**
     * Leaves every field null; values arrive through the setters or, for a parcelled copy, through
     * HDLive(Parcel) or readFromParcel.
     */
    public HDLive() {
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors; every field here is plain
        // data.
        return 0;
    }

    public Integer getAllowMsg() {
        return allowMsg;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public Integer getClicks() {
        return clicks;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getDirection() {
        return direction;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getDomainName() {
        return domainName;
    }

    public Boolean getDomainPlay() {
        return domainPlay;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getFirstPhoto() {
        // A null photo returns null before split is reached, since calling split on null would
        // throw NullPointerException.
        if (this.photo == null) {
            return null;
        }
        // Example: "a.jpg,b.jpg" splits to ["a.jpg", "b.jpg"] and "a.jpg" is returned; a value
        // with no comma comes back whole.
        String[] split = this.photo.split(",");
        // split drops trailing empty pieces, so a value made only of commas such as "," yields an
        // empty array, and this check sends it to the null return.
        if (split.length > 0) {
            return split[0];
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public Integer getLikes() {
        return likes;
    }

    public Boolean getLive() {
        return live;
    }

    public String getLogo() {
        return logo;
    }

    public Integer getLogoHeight() {
        return logoHeight;
    }

    public Integer getLogoWidth() {
        return logoWidth;
    }

    public String getMdescribe() {
        return mdescribe;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public String getModifyUserId() {
        return modifyUserId;
    }

    public String getModifyUserName() {
        return modifyUserName;
    }

    public String getName() {
        return name;
    }

    public Integer getOrders() {
        return orders;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPullDomain() {
        return pullDomain;
    }

    public String getPulljson() {
        return pulljson;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getVideoStatus() {
        return videoStatus;
    }

    /**
     * Overwrites this instance in place using the same read sequence as HDLive(Parcel); any field
     * added to or moved in writeToParcel must change here too, or every later field reads the
     * wrong slot and the casts can throw ClassCastException.
     */
    public void readFromParcel(Parcel source) {
        // readValue returns the tagged object that writeValue stored, including null; Integer's
        // class loader is enough for these platform types.
        allowMsg = (Integer) source.readValue(Integer.class.getClassLoader());
        backUrl = source.readString();
        clicks = (Integer) source.readValue(Integer.class.getClassLoader());
        createTime = (Long) source.readValue(Long.class.getClassLoader());
        domainId = source.readString();
        domainName = source.readString();
        domainPlay = (Boolean) source.readValue(Boolean.class.getClassLoader());
        endTime = (Long) source.readValue(Long.class.getClassLoader());
        id = source.readString();
        likes = (Integer) source.readValue(Integer.class.getClassLoader());
        live = (Boolean) source.readValue(Boolean.class.getClassLoader());
        logo = source.readString();
        logoHeight = (Integer) source.readValue(Integer.class.getClassLoader());
        logoWidth = (Integer) source.readValue(Integer.class.getClassLoader());
        modifyTime = (Long) source.readValue(Long.class.getClassLoader());
        modifyUserId = source.readString();
        modifyUserName = source.readString();
        name = source.readString();
        orders = (Integer) source.readValue(Integer.class.getClassLoader());
        photo = source.readString();
        pullDomain = source.readString();
        startTime = (Long) source.readValue(Long.class.getClassLoader());
        status = (Integer) source.readValue(Integer.class.getClassLoader());
        type = (Integer) source.readValue(Integer.class.getClassLoader());
        userId = source.readString();
        userName = source.readString();
        videoStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        // pulljson, mdescribe and direction sit at the end of the sequence rather than in
        // alphabetical place; keep them in this position in all three methods.
        pulljson = source.readString();
        mdescribe = source.readString();
        direction = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    public void setAllowMsg(Integer allowMsg) {
        this.allowMsg = allowMsg;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setClicks(Integer clicks) {
        this.clicks = clicks;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setDomainPlay(Boolean domainPlay) {
        this.domainPlay = domainPlay;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoHeight(Integer logoHeight) {
        this.logoHeight = logoHeight;
    }

    public void setLogoWidth(Integer logoWidth) {
        this.logoWidth = logoWidth;
    }

    public void setMdescribe(String mdescribe) {
        this.mdescribe = mdescribe;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifyUserId(String modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public void setModifyUserName(String modifyUserName) {
        this.modifyUserName = modifyUserName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    /**
     * Stored as given; getFirstPhoto splits it again on every call, so nothing cached needs
     * resetting.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPullDomain(String pullDomain) {
        this.pullDomain = pullDomain;
    }

    public void setPulljson(String pulljson) {
        this.pulljson = pulljson;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoStatus(Integer videoStatus) {
        this.videoStatus = videoStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue prefixes each boxed value with a type tag, which is how a null Integer, Long
        // or Boolean is told apart from a real value when it is read back.
        dest.writeValue(allowMsg);
        // writeString records null as well, so a missing string reads back as null and not as an
        // empty string.
        dest.writeString(backUrl);
        dest.writeValue(clicks);
        dest.writeValue(createTime);
        dest.writeString(domainId);
        dest.writeString(domainName);
        dest.writeValue(domainPlay);
        dest.writeValue(endTime);
        dest.writeString(id);
        dest.writeValue(likes);
        dest.writeValue(live);
        dest.writeString(logo);
        dest.writeValue(logoHeight);
        dest.writeValue(logoWidth);
        dest.writeValue(modifyTime);
        dest.writeString(modifyUserId);
        dest.writeString(modifyUserName);
        dest.writeString(name);
        dest.writeValue(orders);
        dest.writeString(photo);
        dest.writeString(pullDomain);
        dest.writeValue(startTime);
        dest.writeValue(status);
        dest.writeValue(type);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeValue(videoStatus);
        dest.writeString(pulljson);
        dest.writeString(mdescribe);
        // direction must remain the final write to match the last read in both readers.
        dest.writeValue(direction);
    }

    /**
     * Android calls this when it rebuilds an HDLive from a Parcel, such as an Intent extra or a
     * Bundle entry; createFromParcel hands the whole job to the Parcel constructor.
     */
    public static final Creator<HDLive> CREATOR = new Creator<HDLive>() {
        @Override
        public HDLive createFromParcel(Parcel source) {
            return new HDLive(source);
        }

        @Override
        public HDLive[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Parcel uses when it
            // reads arrays of HDLive.
            return new HDLive[size];
        }
    };

    /**
     * Fills a fresh instance in writeToParcel order; this body and readFromParcel are identical,
     * so a change to one has to be copied to the other.
     */
    public HDLive(Parcel source) {
        allowMsg = (Integer) source.readValue(Integer.class.getClassLoader());
        backUrl = source.readString();
        clicks = (Integer) source.readValue(Integer.class.getClassLoader());
        createTime = (Long) source.readValue(Long.class.getClassLoader());
        domainId = source.readString();
        domainName = source.readString();
        domainPlay = (Boolean) source.readValue(Boolean.class.getClassLoader());
        endTime = (Long) source.readValue(Long.class.getClassLoader());
        id = source.readString();
        likes = (Integer) source.readValue(Integer.class.getClassLoader());
        live = (Boolean) source.readValue(Boolean.class.getClassLoader());
        logo = source.readString();
        logoHeight = (Integer) source.readValue(Integer.class.getClassLoader());
        logoWidth = (Integer) source.readValue(Integer.class.getClassLoader());
        modifyTime = (Long) source.readValue(Long.class.getClassLoader());
        modifyUserId = source.readString();
        modifyUserName = source.readString();
        name = source.readString();
        orders = (Integer) source.readValue(Integer.class.getClassLoader());
        photo = source.readString();
        pullDomain = source.readString();
        startTime = (Long) source.readValue(Long.class.getClassLoader());
        status = (Integer) source.readValue(Integer.class.getClassLoader());
        type = (Integer) source.readValue(Integer.class.getClassLoader());
        userId = source.readString();
        userName = source.readString();
        videoStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        pulljson = source.readString();
        mdescribe = source.readString();
        direction = (Integer) source.readValue(Integer.class.getClassLoader());
    }
}

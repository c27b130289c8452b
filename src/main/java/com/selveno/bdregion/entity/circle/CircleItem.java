/*
 * Represents one live item: its identity, author, media links, location, engagement counts, the
 * current user's like, follow and collection flags, region, and linked page ids. It is Parcelable,
 * with writeToParcel and the Parcel constructor mirroring each other field for field. Boxed
 * numbers are framed by a marker byte so that null survives. likeObj and themeTypes are not
 * parceled. setProperties refreshes the counts and flags of an existing item from another
 * instance, leaving its identity and media untouched.
 */
package com.selveno.bdregion.entity.circle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播item
 */
public class CircleItem implements Parcelable {
    //直播主键ID
    private String id;
    //直播间号
    private String divcol;
    //直播标题
    private String title;
    //主播ID
    private String userId;
    //用户昵称
    private String userName;
    //直播封面
    private String photo;
    //流地址
    private String video;
    //视频封面
    private String videoCover;
    //经度
    private Double longitude;
    //纬度
    private Double latitude;
    //定位详情
    private String locationName;
    //评论数量
    private Integer comment;
    //点赞数量
    private Integer likes;
    //收藏数量
    private Integer collectionNum;
    //是否已收藏0:未收藏,1已收藏
    private Integer collection;
    //是否自己0:不是,1自己
    private Integer my;
    //是否关注0:未关注,1已关注
    private Integer follow;
    //是否有点赞0:没点赞,1点赞
    private Integer myLike;
    //视频简介
    private String videoMsg;
    //创建时间
    private Long createtime;
    //关联页面id
    private List<String> shopIds;

    /**
     * Not written to or read from a Parcel, so an item rebuilt from one has a null likeObj.
     */
    private List<LikeUserItem> likeObj;
    //区域id
    private String regionId;
    //区域名称
    private String regionName;
    //用户收费类型0：普通，1：vip，2：v
    private Integer status;
    //点击数
    private Long click;

    //地址
    private String address;

    /**
     * Left out of the Parcel as well, so a rebuilt item has null themeTypes.
     */
    private ArrayList<CircleType> themeTypes;

    /**
     * Returns the boxed click count, which is null when never set or when it was null at parcel
     * time.
     */
    public Long getClick() {
        return click;
    }


    /**
     * Kept as raw text: nothing in this class parses it, and it travels through the Parcel
     * unchanged as one string.
     */
    private String shopJson;

    public String getShopJson() {
        return shopJson;
    }

    public void setShopJson(String shopJson) {
        this.shopJson = shopJson;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getCollection() {
        return collection;
    }

    public Integer getCollectionNum() {
        return collectionNum;
    }

    public Integer getComment() {
        return comment;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public String getDivcol() {
        return divcol;
    }

    public Integer getFollow() {
        return follow;
    }

    public String getId() {
        return id;
    }

    /**
     * Latitude and longitude are Double here, unlike the String coordinates in RegionItem, and
     * either may be null.
     */
    public Double getLatitude() {
        return latitude;
    }

    public List<LikeUserItem> getLikeObj() {
        return likeObj;
    }

    public Integer getLikes() {
        return likes;
    }

    public String getLocationName() {
        return locationName;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getMy() {
        return my;
    }

    public Integer getMyLike() {
        return myLike;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<String> getShopIds() {
        return shopIds;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoMsg() {
        return videoMsg;
    }

    public void setClick(Long click) {
        this.click = click;
    }

    public void setCollection(Integer collection) {
        this.collection = collection;
    }

    public void setCollectionNum(Integer collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLikeObj(List<LikeUserItem> likeObj) {
        this.likeObj = likeObj;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMy(Integer my) {
        this.my = my;
    }

    public void setMyLike(Integer myLike) {
        this.myLike = myLike;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setShopIds(List<String> shopIds) {
        this.shopIds = shopIds;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoMsg(String videoMsg) {
        this.videoMsg = videoMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor repeats exactly. Strings go
     * straight through writeString, which keeps null, while each boxed number gets a marker byte
     * first. Adding a field means inserting its write and its read at the same position in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.divcol);
        dest.writeString(this.title);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.photo);
        dest.writeString(this.video);
        dest.writeString(this.videoCover);
        // Marker 0 means null and nothing follows; marker 1 is followed by the value. For example,
        // a longitude of 116.4 writes 1 then 116.4, while null writes only 0, and the constructor
        // reads one marker before deciding whether to read the double.
        if (this.longitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.longitude);
        }
        if (this.latitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.latitude);
        }
        dest.writeString(this.locationName);
        // comment, likes, collectionNum, collection, my, follow and myLike are all Integer and
        // share the same marker-then-int framing, in this order.
        if (this.comment == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.comment);
        }
        if (this.likes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.likes);
        }
        if (this.collectionNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.collectionNum);
        }
        if (this.collection == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.collection);
        }
        if (this.my == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.my);
        }
        if (this.follow == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.follow);
        }
        if (this.myLike == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.myLike);
        }
        dest.writeString(this.videoMsg);
        // createtime is a Long, so it uses writeLong after its marker.
        if (this.createtime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.createtime);
        }
        // A null shopIds list is written as a count of -1 and read back as null by
        // createStringArrayList.
        dest.writeStringList(this.shopIds);
        dest.writeString(this.regionId);
        dest.writeString(this.regionName);
        if (this.status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.status);
        }
        // click is a Long, so it uses writeLong and readLong, unlike the Integer counters above.
        if (this.click == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.click);
        }
        // shopJson and address are the last two values, and the constructor reads them last in the
        // same order.
        dest.writeString(this.shopJson);
        dest.writeString(this.address);
    }

    /**
     * Leaves every field null; values arrive through the setters or setProperties.
     */
    public CircleItem() {
    }

    /**
     * Rebuilds an item by reading the Parcel in the order writeToParcel wrote it; any mismatch
     * shifts every later value into the wrong field.
     */
    public CircleItem(Parcel in) {
        this.id = in.readString();
        this.divcol = in.readString();
        this.title = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.photo = in.readString();
        this.video = in.readString();
        this.videoCover = in.readString();
        // Reads the marker first; only a nonzero marker means a double follows.
        if (in.readByte() == 0) {
            this.longitude = null;
        } else {
            this.longitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.latitude = null;
        } else {
            this.latitude = in.readDouble();
        }
        this.locationName = in.readString();
        if (in.readByte() == 0) {
            this.comment = null;
        } else {
            this.comment = in.readInt();
        }
        if (in.readByte() == 0) {
            this.likes = null;
        } else {
            this.likes = in.readInt();
        }
        if (in.readByte() == 0) {
            this.collectionNum = null;
        } else {
            this.collectionNum = in.readInt();
        }
        if (in.readByte() == 0) {
            this.collection = null;
        } else {
            this.collection = in.readInt();
        }
        if (in.readByte() == 0) {
            this.my = null;
        } else {
            this.my = in.readInt();
        }
        if (in.readByte() == 0) {
            this.follow = null;
        } else {
            this.follow = in.readInt();
        }
        if (in.readByte() == 0) {
            this.myLike = null;
        } else {
            this.myLike = in.readInt();
        }
        this.videoMsg = in.readString();
        if (in.readByte() == 0) {
            this.createtime = null;
        } else {
            this.createtime = in.readLong();
        }
        // Returns a new list of the written strings, or null if null was written.
        this.shopIds = in.createStringArrayList();
        this.regionId = in.readString();
        this.regionName = in.readString();
        if (in.readByte() == 0) {
            this.status = null;
        } else {
            this.status = in.readInt();
        }
        if (in.readByte() == 0) {
            this.click = null;
        } else {
            this.click = in.readLong();
        }
        this.shopJson = in.readString();
        this.address = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild items from a Parcel, including
     * arrays through newArray.
     */
    public static final Creator<CircleItem> CREATOR = new Creator<CircleItem>() {
        @Override
        public CircleItem createFromParcel(Parcel source) {
            return new CircleItem(source);
        }

        @Override
        public CircleItem[] newArray(int size) {
            return new CircleItem[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made through it show up in this item.
     */
    public ArrayList<CircleType> getThemeTypes() {
        return themeTypes;
    }

    /**
     * Stores the given list as is, without copying; null is accepted.
     */
    public void setThemeTypes(ArrayList<CircleType> themeTypes) {
        this.themeTypes = themeTypes;
    }

    /**
     * Copies from item only the comment, like and collection counts, the flags my, follow and
     * myLike, and click and address, overwriting even with null. id, title, user, media, location,
     * region, shopIds, shopJson, likeObj and themeTypes stay as they were. For example, if this
     * item has likes 3 and myLike 0 and item has likes 4 and myLike 1, this item ends with 4 and
     * 1. A null item throws NullPointerException.
     */
    public void setProperties(CircleItem item) {
        this.comment = item.getComment();
        this.likes = item.getLikes();
        this.collectionNum = item.getCollectionNum();
        this.collection = item.getCollection();
        this.my = item.getMy();
        this.follow = item.getFollow();
        this.myLike = item.getMyLike();
        this.click = item.getClick();
        this.address = item.getAddress();
    }
}

/*
 * Models one node of a region tree: its name, string coordinates, counts, follow and review state,
 * and links down to children and up to a parent. Android Parcelable support lets a node travel
 * between components. writeToParcel emits fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Nullable boxed fields are framed
 * with a marker byte so that null survives the round trip.
 */
package com.selveno.bdregion.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RegionItem implements Parcelable {
    //是否有下级
    private Boolean haveChile;
    //地区id
    private String id;
    //纬度
    private String latitude;
    //经度
    private String longitude;
    //上级id
    private String parentId;
    //区域名称
    private String regionName;
    //下级列表
    private List<RegionItem> children;

    /**
     * Back link to the enclosing node, set in this class only through setParent or the Parcel
     * constructor.
     */
    private RegionItem parent;

    /**
     * Neither writeToParcel nor the Parcel constructor touches this list, so it is null on any
     * item rebuilt from a Parcel.
     */
    private List<PreLiveItem> list;
    //粉丝数据
    private Long fansNum;
    //直播数
    private Long liveNum;
    //图片
    private String photo;
    //简介
    private String synopsis;
    //是否关注  0,未关注   1，已关注
    private int hasFollow =0;
    //状态     0：已取消   1 ：已关注
    private Integer follow;
    //审核状态 0：未通过   1：通过
    private Integer examineType;

    public List<RegionItem> getChildren() {
        return children;
    }

    public Integer getExamineType() {
        return examineType;
    }

    public Long getFansNum() {
        return fansNum;
    }

    public Integer getFollow() {
        return follow;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    public Boolean getHaveChile() {
        return haveChile;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public List<PreLiveItem> getList() {
        return list;
    }

    public Long getLiveNum() {
        return liveNum;
    }

    public String getLongitude() {
        return longitude;
    }

    public RegionItem getParent() {
        return parent;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setChildren(List<RegionItem> children) {
        this.children = children;
    }

    public void setExamineType(Integer examineType) {
        this.examineType = examineType;
    }

    public void setFansNum(Long fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public void setHaveChile(Boolean haveChile) {
        this.haveChile = haveChile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setList(List<PreLiveItem> list) {
        this.list = list;
    }

    public void setLiveNum(Long liveNum) {
        this.liveNum = liveNum;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setParent(RegionItem parent) {
        this.parent = parent;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Packs the three states of haveChile into one byte: null as 0, true as 1, false as 2. The
        // constructor maps 0 back to null and compares anything else with 1, so a stored 2 becomes
        // false.
        dest.writeByte((byte) (haveChile == null ? 0 : haveChile ? 1 : 2));
        dest.writeString(id);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(parentId);
        dest.writeString(regionName);
        // A null children list is written as a count of -1 and comes back from
        // createTypedArrayList as null, not as an empty list.
        dest.writeTypedList(children);
        // The parent is written as a full nested RegionItem, including its own children and
        // parent, so the rebuilt parent is a separate object made by CREATOR.
        dest.writeParcelable(parent, flags);
        // A marker of 0 means null with no value after it, and 1 means the long follows. Every
        // boxed number below uses this same pattern.
        if (fansNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(fansNum);
        }
        if (liveNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(liveNum);
        }
        dest.writeString(photo);
        dest.writeString(synopsis);
        // hasFollow is a primitive int, so it needs no marker and is always written.
        dest.writeInt(hasFollow);
        if (follow == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(follow);
        }
        if (examineType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(examineType);
        }
    }

    /**
     * Android looks up this public static CREATOR field to rebuild items from a Parcel, and uses
     * newArray to make typed arrays.
     */
    public static final Creator<RegionItem> CREATOR = new Creator<RegionItem>() {
        @Override
        public RegionItem createFromParcel(Parcel in) {
            return new RegionItem(in);
        }

        @Override
        public RegionItem[] newArray(int size) {
            return new RegionItem[size];
        }
    };

    /**
     * Must read fields in exactly the order writeToParcel writes them; reading one out of place
     * shifts every later value into the wrong field.
     */
    public RegionItem(Parcel in) {
        byte tmpHaveChile = in.readByte();
        haveChile = tmpHaveChile == 0 ? null : tmpHaveChile == 1;
        id = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        parentId = in.readString();
        regionName = in.readString();
        children = in.createTypedArrayList(RegionItem.CREATOR);
        // Uses this class's loader so that the nested parent can be found and built through
        // CREATOR. A parent written as null reads back as null.
        parent = in.readParcelable(RegionItem.class.getClassLoader());
        if (in.readByte() == 0) {
            fansNum = null;
        } else {
            fansNum = in.readLong();
        }
        if (in.readByte() == 0) {
            liveNum = null;
        } else {
            liveNum = in.readLong();
        }
        photo = in.readString();
        synopsis = in.readString();
        hasFollow = in.readInt();
        if (in.readByte() == 0) {
            follow = null;
        } else {
            follow = in.readInt();
        }
        if (in.readByte() == 0) {
            examineType = null;
        } else {
            examineType = in.readInt();
        }
    }
}

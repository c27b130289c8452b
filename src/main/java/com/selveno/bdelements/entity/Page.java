/*
 * Stores one page or tab as a Room table row and lets it pass between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same order
 * and in the same way: strings and the id directly, and each nullable number behind a flag byte
 * that is 0 for null, or 1 followed by the value. getImageRatio and getBackRatio derive
 * width-to-height ratios from the stored navigation image and background sizes.
 */
package com.selveno.bdelements.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "page")
public class Page implements Parcelable {

    /**
     * Must never be null: the primary key starts at 0 for new objects, and writeToParcel writes it
     * with writeLong, which unboxes it.
     */
    @NonNull
    @PrimaryKey
    private Long id = 0L;

    private String title;

    private String intro;

    private Integer type;

    private String config;

    private Integer commended;

    private Integer position;

    private String navImageNor;

    private String navImageSel;

    private Double navImageWidth;

    private Double navImageHeight;

    private Double navBackHeight;

    private Double navBackWidth;

    private String navBackImg;

    /**
     * The column default covers rows stored without this column, and the field initializer gives
     * new objects 0, but the Parcel path can still set it to null.
     */
    @ColumnInfo(defaultValue = "0")
    private Integer navType = 0;

    @ColumnInfo(defaultValue = "0")
    private Integer navLogoStyle = 0;

    @ColumnInfo(defaultValue = "0")
    private Integer closeShare = 0;

    /**
     * Leaves every field at its initializer: id, navType, navLogoStyle and closeShare are 0, and
     * the rest are null.
     */
    public Page(){
    }

    /**
     * Reads in exactly the order writeToParcel writes, which differs from the field declaration
     * order: navType comes right after position, and navBackImg comes before navBackHeight and
     * navBackWidth. Moving any read shifts every later value.
     */
    public Page(Parcel in) {
        id = in.readLong();
        title = in.readString();
        intro = in.readString();
        // A flag byte of 0 marks a null Integer with no value after it, so nothing more is read
        // for that field.
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        config = in.readString();
        if (in.readByte() == 0) {
            commended = null;
        } else {
            commended = in.readInt();
        }
        if (in.readByte() == 0) {
            position = null;
        } else {
            position = in.readInt();
        }
        if (in.readByte() == 0) {
            navType = null;
        } else {
            navType = in.readInt();
        }
        navImageNor = in.readString();
        navImageSel = in.readString();
        if (in.readByte() == 0) {
            navImageWidth = null;
        } else {
            navImageWidth = in.readDouble();
        }
        if (in.readByte() == 0) {
            navImageHeight = null;
        } else {
            navImageHeight = in.readDouble();
        }
        navBackImg = in.readString();
        if (in.readByte() == 0) {
            navBackHeight = null;
        } else {
            navBackHeight = in.readDouble();
        }
        if (in.readByte() == 0) {
            navBackWidth = null;
        } else {
            navBackWidth = in.readDouble();
        }
        if (in.readByte() == 0) {
            navLogoStyle = null;
        } else {
            navLogoStyle = in.readInt();
        }
        if(in.readByte() == 0){
            closeShare = null;
        }else{
            closeShare = in.readInt();
        }
    }

    /**
     * Android uses this to rebuild single pages and arrays of pages from a Parcel.
     */
    public static final Creator<Page> CREATOR = new Creator<Page>() {
        @Override
        public Page createFromParcel(Parcel in) {
            return new Page(in);
        }

        @Override
        public Page[] newArray(int size) {
            return new Page[size];
        }
    };

    /**
     * Width divided by height, so 750 wide and 100 high gives 7.5. It returns 0 if either value is
     * null, and a height of 0.0 gives an infinite or NaN result through double division.
     */
    public double getBackRatio(){
        if(navBackHeight != null && navBackWidth != null)
            return navBackWidth / navBackHeight;
        return 0;
    }

    public Integer getCloseShare() {
        return closeShare;
    }

    public Integer getCommended() {
        return commended;
    }

    public String getConfig() {
        return config;
    }

    @NonNull
    public Long getId() {
        return id;
    }

    /**
     * Same rule as getBackRatio, applied to the navigation image size, so 40 by 40 gives 1.0.
     */
    public double getImageRatio(){
        if(navImageHeight != null && navImageWidth != null)
            return navImageWidth / navImageHeight;
        return 0;
    }

    public String getIntro() {
        return intro;
    }

    public Double getNavBackHeight() {
        return navBackHeight;
    }

    public String getNavBackImg() {
        return navBackImg;
    }

    public Double getNavBackWidth() {
        return navBackWidth;
    }

    public Double getNavImageHeight() {
        return navImageHeight;
    }

    public String getNavImageNor() {
        return navImageNor;
    }

    public String getNavImageSel() {
        return navImageSel;
    }

    public Double getNavImageWidth() {
        return navImageWidth;
    }

    public Integer getNavLogoStyle() {
        return navLogoStyle;
    }

    public Integer getNavType() {
        return navType;
    }

    public Integer getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setCloseShare(Integer closeShare) {
        this.closeShare = closeShare;
    }

    public void setCommended(Integer commended) {
        this.commended = commended;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setId(@NonNull Long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setNavBackHeight(Double navBackHeight) {
        this.navBackHeight = navBackHeight;
    }

    public void setNavBackImg(String navBackImg) {
        this.navBackImg = navBackImg;
    }

    public void setNavBackWidth(Double navBackWidth) {
        this.navBackWidth = navBackWidth;
    }

    public void setNavImageHeight(Double navImageHeight) {
        this.navImageHeight = navImageHeight;
    }

    public void setNavImageNor(String navImageNor) {
        this.navImageNor = navImageNor;
    }

    public void setNavImageSel(String navImageSel) {
        this.navImageSel = navImageSel;
    }

    public void setNavImageWidth(Double navImageWidth) {
        this.navImageWidth = navImageWidth;
    }

    public void setNavLogoStyle(Integer navLogoStyle) {
        this.navLogoStyle = navLogoStyle;
    }

    public void setNavType(Integer navType) {
        this.navType = navType;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Any new field must be added here and in the Parcel constructor at the same position, or
     * every later field is read out of step.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(intro);
        if (type == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(type);
        }
        parcel.writeString(config);
        if (commended == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(commended);
        }
        if (position == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(position);
        }
        if (navType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(navType);
        }
        parcel.writeString(navImageNor);
        parcel.writeString(navImageSel);
        if (navImageWidth == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(navImageWidth);
        }
        if (navImageHeight == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(navImageHeight);
        }
        parcel.writeString(navBackImg);
        if (navBackHeight == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(navBackHeight);
        }
        if (navBackWidth == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(navBackWidth);
        }
        if (navLogoStyle == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(navLogoStyle);
        }

        // closeShare is written last, to match the final read in the Parcel constructor.
        if(closeShare == null){
            parcel.writeByte((byte) 0);
        }else{
            parcel.writeByte((byte) 1);
            parcel.writeInt(closeShare);
        }
    }
}

/*
 * Domain holds an entry's id, names, pull string, cover and back strings, and the integer types,
 * shows and allowMsg values, and passes between components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same fixed subset of fields in the same order. programName and
 * pullType are outside that subset and are not carried across a parcel.
 */
package com.selveno.bdlive.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Domain implements Parcelable {
    public static final Creator<Domain> CREATOR = new Creator<Domain>() {
        @Override
        public Domain createFromParcel(Parcel in) {
            return new Domain(in);
        }

        @Override
        public Domain[] newArray(int size) {
            return new Domain[size];
        }
    };
    private String pull;
    private String id;
    private String name;
    private String programName;
    /**
     * pullType starts at -1. Because it is not parcelled, an unparcelled Domain always reports -1:
     * the field initializer runs before the Parcel constructor body.
     */
    private int pullType = -1;

    public int getAllowMsg() {
        return allowMsg;
    }

    public void setAllowMsg(int allowMsg) {
        this.allowMsg = allowMsg;
    }

    private int allowMsg;
    private String cover;
    private String back;
    private String nickName;

    private int types;
    private int shows;
    private String explains;
    public Domain() {
    }

    /**
     * Reads in the exact order writeToParcel writes: id, name, cover, pull, types, shows,
     * explains, nickName, back, allowMsg. programName stays null.
     */
    public Domain(Parcel in) {
        id = in.readString();
        name = in.readString();
        cover = in.readString();
        pull = in.readString();
        types = in.readInt();
        shows = in.readInt();
        explains = in.readString();
        nickName = in.readString();
        back = in.readString();
        allowMsg = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeString(pull);
        dest.writeInt(types);
        dest.writeInt(shows);
        dest.writeString(explains);
        dest.writeString(nickName);
        dest.writeString(back);
        dest.writeInt(allowMsg);
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCover() {
        return cover;
    }

    public String getExplains() {
        return explains;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProgramName() {
        return programName;
    }

    public String getPull() {
        return pull;
    }

    public int getPullType() {
        return pullType;
    }

    /**
     * Prefers nickName and falls back to name when nickName is null or empty. Example: nickName ""
     * with name "Main" gives "Main", and nickName "M" gives "M".
     */
    public String getShowName() {
        if (TextUtils.isEmpty(nickName)) {
            return name;
        }
        return nickName;
    }

    public int getShows() {
        return shows;
    }

    public int getTypes() {
        return types;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }

    public void setPullType(int pullType) {
        this.pullType = pullType;
    }

    public void setShows(int shows) {
        this.shows = shows;
    }

    public void setTypes(int types) {
        this.types = types;
    }
}

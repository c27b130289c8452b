/*
 * Holds a group with an id, a name and an area code, and implements Parcelable so it can pass
 * through Android bundles and intents. getId falls back to areaCode when no id is set, and
 * setAreaCode writes both fields.
 */
package com.selveno.bdarticles.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaTypeGroup implements Parcelable {

    private String id;
    private String name;
    private String areaCode;


    public String getAreaCode() {
        return areaCode;
    }

    public String getId() {
        return id == null ? areaCode : id;
    }

    public String getName() {
        return name;
    }

    public void setAreaCode(String areaCode) {
        // Overwrites id too, so call order matters: setId("7") then setAreaCode("x") leaves id
        // "x", while the reverse order keeps both values.
        this.id = areaCode;
        this.areaCode = areaCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }



    public MediaTypeGroup(Parcel in) {
        id = in.readString();
        name = in.readString();
        areaCode = in.readString();
    }

    public static final Creator<MediaTypeGroup> CREATOR = new Creator<MediaTypeGroup>() {
        @Override
        public MediaTypeGroup createFromParcel(Parcel in) {
            return new MediaTypeGroup(in);
        }

        @Override
        public MediaTypeGroup[] newArray(int size) {
            return new MediaTypeGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Field order must match the Parcel constructor, since values are read back by position.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(areaCode);
    }
}

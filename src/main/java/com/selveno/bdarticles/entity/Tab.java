/*
 * Holds one tab's id, title, type, config, commended value and position, and implements Parcelable
 * by hand. Numeric fields are written with a leading presence byte, 0 for absent and 1 for present
 * followed by the value, and the Parcel constructor reads them back in the same order, so
 * writeToParcel and the constructor must change together.
 */
package com.selveno.bdarticles.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class Tab implements Parcelable {
    @NonNull
    private Long id = 0L;
    private String title;
    private Integer type;
    private String config;
    private Integer commended;
    private Integer position;

    public Tab(Parcel in) {
        // A 0 marker restores id as 0L rather than null, keeping it non-null after a round trip.
        if (in.readByte() == 0) {
            id = 0L;
        } else {
            id = in.readLong();
        }
        title = in.readString();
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
    }

    public static final Creator<Tab> CREATOR = new Creator<Tab>() {
        @Override
        public Tab createFromParcel(Parcel in) {
            return new Tab(in);
        }

        @Override
        public Tab[] newArray(int size) {
            return new Tab[size];
        }
    };

    public Tab() {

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

    public Integer getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setCommended(Integer commended) {
        this.commended = commended;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setId(@NonNull Long id) {
        this.id = id;
    }

    public void setPosition(Integer order) {
        this.position = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxes id, so a null passed to setId despite the annotation would throw here. An id of
        // 0 writes only the marker byte; for example id 5 and type null write marker 1 and long 5,
        // then the title, then marker 0 with no int for type.
        if (id == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(title);
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        dest.writeString(config);
        if (commended == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(commended);
        }
        if (position == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(position);
        }
    }
}

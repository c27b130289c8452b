/*
 * Holds one local media file (path, time, name, MIME type, content Uri, type code and an optional
 * cover Uri) and can travel in Intent extras as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR rebuilds instances from that
 * layout. equals is not overridden, so list lookups compare references.
 */
package com.selveno.fileselector.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class LocalFile implements Parcelable {
    private String path;
    private long time;
    private String name;
    private String mimeType;
    private Uri uri;
    private int type;
    /**
     * The constructor does not set this, so it stays null until setVideoCover is called.
     */
    private Uri videoCover;

    public LocalFile(String path, long time, String name, String mimeType, Uri uri, int type) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.mimeType = mimeType;
        this.uri = uri;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Uri getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(Uri videoCover) {
        this.videoCover = videoCover;
    }

    public boolean isGif() {
        // The match is exact and case-sensitive, and a null mimeType gives false.
        return "image/gif".equals(mimeType);
    }

    //Parcelable
    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.time);
        dest.writeString(this.name);
        dest.writeString(this.mimeType);
        // writeParcelable records null, so a missing uri or cover reads back as null.
        dest.writeParcelable(this.uri, flags);
        dest.writeInt(this.type);
        dest.writeParcelable(this.videoCover, flags);
    }

    /**
     * Must read in exactly the order writeToParcel writes: path, time, name, mimeType, uri, type,
     * videoCover.
     */
    public LocalFile(Parcel in) {
        this.path = in.readString();
        this.time = in.readLong();
        this.name = in.readString();
        this.mimeType = in.readString();
        // Uri's class loader is passed so the Parcelable Uri can be rebuilt.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.type = in.readInt();
        this.videoCover = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<LocalFile> CREATOR = new Creator<LocalFile>() {
        @Override
        public LocalFile createFromParcel(Parcel source) {
            return new LocalFile(source);
        }

        @Override
        public LocalFile[] newArray(int size) {
            return new LocalFile[size];
        }
    };
}

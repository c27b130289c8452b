/*
 * Parcelable holder for seven string fields of an article-like item. writeToParcel writes them in
 * a fixed order, and both the Parcel constructor and readFromParcel read them back in that same
 * order, so the three must change together. CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.selveno.bdelements.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DigitalServices implements Parcelable {

    private String id;
    private String articleTitle;
    private String articleContent;
    private String articleUrl;
    private String articleSource;
    /**
     * pubtime is a string here, unlike Article, where it is a Long.
     */
    private String pubtime;
    private String abstracts;

    public DigitalServices() {
    }

    /**
     * Reads id, articleTitle, articleContent, articleUrl, articleSource, pubtime and abstracts in
     * that order; swapping two reads would put one field's text into another with no error, since
     * all are strings.
     */
    public DigitalServices(Parcel parcel) {
        this.id = parcel.readString();
        this.articleTitle = parcel.readString();
        this.articleContent = parcel.readString();
        this.articleUrl = parcel.readString();
        this.articleSource = parcel.readString();
        this.pubtime = parcel.readString();
        this.abstracts = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public String getArticleSource() {
        return articleSource;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getId() {
        return id;
    }

    public String getPubtime() {
        return pubtime;
    }

    /**
     * Overwrites every field of this instance, so it can refill an existing object, reading from
     * the parcel's current position in the constructor's order.
     */
    public void readFromParcel(Parcel dest) {
        id = dest.readString();
        articleTitle = dest.readString();
        articleContent = dest.readString();
        articleUrl = dest.readString();
        articleSource = dest.readString();
        pubtime = dest.readString();
        abstracts = dest.readString();
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setArticleSource(String articleSource) {
        this.articleSource = articleSource;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    /**
     * Order must match the reads above; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(articleTitle);
        dest.writeString(articleContent);
        dest.writeString(articleUrl);
        dest.writeString(articleSource);
        dest.writeString(pubtime);
        dest.writeString(abstracts);
    }

    /**
     * Android finds this static field by name to recreate instances; newArray returns an array of
     * nulls.
     */
    public static final Creator<DigitalServices> CREATOR = new Creator<DigitalServices>() {
        @Override
        public DigitalServices createFromParcel(Parcel in) {
            return new DigitalServices(in);
        }

        @Override
        public DigitalServices[] newArray(int size) {
            return new DigitalServices[size];
        }
    };


}

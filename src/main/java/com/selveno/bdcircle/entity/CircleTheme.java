/*
 * Carries one posted theme of a circle, with counters, author details and media references, and
 * lets it cross Android component boundaries as a Parcelable. writeToParcel flattens the fields in
 * a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two lists must stay aligned. getImgBean derives a list from the
 * comma-separated img string on first use and caches it in imgBean. commentObj and likeObj are
 * held only in memory: they are not part of the parcel, so a copy rebuilt from a Parcel has both
 * null.
 */
package com.selveno.bdcircle.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CircleTheme implements Parcelable {
    private int automaticComment;
    private int automaticLike;
    private String circleId;
    private String circleName;
    private int click;
    private int collection;
    private int comment;
    private String content;
    private long createTime;
    private String divcol;
    private String equipment;
    private int essence;
    private int follow;
    private String id;
    private String img;
    /**
     * imgBean caches the split of img. Only getImgBean or setImgBean fill it, so until one of them
     * runs it is null and is parceled as null.
     */
    private List<String> imgBean;
    private String ip;
    private int likes;
    private int locking;
    private int longText;
    private long modifyTime;
    private int myLike;
    private String name;
    private int recommend;
    private long sortTime;
    private int status;
    private int top;
    private long topTime;
    private int type;
    private String userId;
    private String userName;
    private String userPhoto;
    private String video;
    private String videoCover;
    /**
     * videoCoverBean is not derived from videoCover; it holds whatever was set or read from the
     * parcel.
     */
    private List<String> videoCoverBean;
    private String imgMsg;
    private String videoMsg;
    private String address;


    /**
     * The Parcelable contract requires this static field to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * length.
     */
    public static final Creator<CircleTheme> CREATOR = new Creator<CircleTheme>() {
        @Override
        public CircleTheme createFromParcel(Parcel parcel) {
            return new CircleTheme(parcel);
        }

        @Override
        public CircleTheme[] newArray(int i) {
            return new CircleTheme[i];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reading an int where a String was written, or skipping one field, shifts every
     * later read. createStringArrayList returns null when a null list was written, so imgBean and
     * videoCoverBean can come back null. This is the only declared constructor.
     */
    public CircleTheme(Parcel parcel) {
        automaticComment = parcel.readInt();
        automaticLike = parcel.readInt();
        circleId = parcel.readString();
        circleName = parcel.readString();
        click = parcel.readInt();
        collection = parcel.readInt();
        comment = parcel.readInt();
        content = parcel.readString();
        createTime = parcel.readLong();
        divcol = parcel.readString();
        equipment = parcel.readString();
        essence = parcel.readInt();
        follow = parcel.readInt();
        id = parcel.readString();
        img = parcel.readString();
        imgBean = parcel.createStringArrayList();
        ip = parcel.readString();
        likes = parcel.readInt();
        locking = parcel.readInt();
        longText = parcel.readInt();
        modifyTime = parcel.readLong();
        myLike = parcel.readInt();
        name = parcel.readString();
        recommend = parcel.readInt();
        sortTime = parcel.readLong();
        status = parcel.readInt();
        top = parcel.readInt();
        topTime = parcel.readLong();
        type = parcel.readInt();
        userId = parcel.readString();
        userName = parcel.readString();
        userPhoto = parcel.readString();
        video = parcel.readString();
        videoCover = parcel.readString();
        videoCoverBean = parcel.createStringArrayList();
        imgMsg = parcel.readString();
        videoMsg = parcel.readString();
        address = parcel.readString();
    }

    public String getAddress() {
        return address;
    }

    public int getAutomaticComment() {
        return automaticComment;
    }

    public int getAutomaticLike() {
        return automaticLike;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public int getClick() {
        return click;
    }

    public int getCollection() {
        return collection;
    }

    public int getComment() {
        return comment;
    }

    /**
     * Only setCommentObj assigns this field; it stays null otherwise.
     */
    private CommentItem commentObj;

    public CommentItem getCommentObj() {
        return commentObj;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDivcol() {
        return divcol;
    }

    public String getEquipment() {
        return equipment;
    }

    public int getEssence() {
        return essence;
    }

    public int getFollow() {
        return follow;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns null whenever img is null or empty, even if setImgBean stored a list. Otherwise the
     * first call splits img on commas and caches the result. For example, img "a.jpg,b.jpg,"
     * yields ["a.jpg", "b.jpg"] because String.split drops trailing empty strings, while
     * "a.jpg,,b.jpg" keeps an empty entry in the middle. Later calls return the cached list, so a
     * later setImg does not refresh it unless imgBean is first reset with setImgBean(null).
     */
    public List<String> getImgBean() {
        if (TextUtils.isEmpty(img)) {
            return null;
        }
        if (imgBean == null) {
            // A new ArrayList wraps the split result because Arrays.asList is fixed-size. Callers
            // can therefore add to or remove from the cached list, and those changes are what
            // writeToParcel writes.
            imgBean = new ArrayList<>();
            imgBean.addAll(Arrays.asList(img.split(",")));
        }
        return imgBean;
    }

    public String getImgMsg() {
        return imgMsg;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Only setLikeObj assigns this field; it stays null otherwise.
     */
    private List<LikeItem> likeObj;

    public List<LikeItem> getLikeObj() {
        return likeObj;
    }

    public int getLikes() {
        return likes;
    }

    public int getLocking() {
        return locking;
    }

    public int getLongText() {
        return longText;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public int getMyLike() {
        return myLike;
    }

    public String getName() {
        return name;
    }

    public int getRecommend() {
        return recommend;
    }

    public long getSortTime() {
        return sortTime;
    }

    public int getStatus() {
        return status;
    }

    public int getTop() {
        return top;
    }

    public long getTopTime() {
        return topTime;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public List<String> getVideoCoverBean() {
        return videoCoverBean;
    }

    public String getVideoMsg() {
        return videoMsg;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAutomaticComment(int automaticComment) {
        this.automaticComment = automaticComment;
    }

    public void setAutomaticLike(int automaticLike) {
        this.automaticLike = automaticLike;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setCommentObj(CommentItem commentObj) {
        this.commentObj = commentObj;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDivcol(String divcol) {
        this.divcol = divcol;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setEssence(int essence) {
        this.essence = essence;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Changing img after getImgBean has run leaves the cached imgBean as it was.
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Setting imgBean directly bypasses the split in getImgBean. The stored list is returned only
     * while img is non-empty, and it is the list written to the parcel.
     */
    public void setImgBean(List<String> imgBean) {
        this.imgBean = imgBean;
    }

    public void setImgMsg(String imgMsg) {
        this.imgMsg = imgMsg;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLikeObj(List<LikeItem> likeObj) {
        this.likeObj = likeObj;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLocking(int locking) {
        this.locking = locking;
    }

    public void setLongText(int longText) {
        this.longText = longText;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setMyLike(int myLike) {
        this.myLike = myLike;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoCoverBean(List<String> videoCoverBean) {
        this.videoCoverBean = videoCoverBean;
    }

    public void setVideoMsg(String videoMsg) {
        this.videoMsg = videoMsg;
    }

    /**
     * Returns 0 because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not consulted. imgBean is written as stored rather than through
     * getImgBean, so a list that was never derived is written as null even when img is non-empty.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(automaticComment);
        parcel.writeInt(automaticLike);
        parcel.writeString(circleId);
        parcel.writeString(circleName);
        parcel.writeInt(click);
        parcel.writeInt(collection);
        parcel.writeInt(comment);
        parcel.writeString(content);
        parcel.writeLong(createTime);
        parcel.writeString(divcol);
        parcel.writeString(equipment);
        parcel.writeInt(essence);
        parcel.writeInt(follow);
        parcel.writeString(id);
        parcel.writeString(img);
        parcel.writeStringList(imgBean);
        parcel.writeString(ip);
        parcel.writeInt(likes);
        parcel.writeInt(locking);
        parcel.writeInt(longText);
        parcel.writeLong(modifyTime);
        parcel.writeInt(myLike);
        parcel.writeString(name);
        parcel.writeInt(recommend);
        parcel.writeLong(sortTime);
        parcel.writeInt(status);
        parcel.writeInt(top);
        parcel.writeLong(topTime);
        parcel.writeInt(type);
        parcel.writeString(userId);
        parcel.writeString(userName);
        parcel.writeString(userPhoto);
        parcel.writeString(video);
        parcel.writeString(videoCover);
        parcel.writeStringList(videoCoverBean);
        parcel.writeString(imgMsg);
        parcel.writeString(videoMsg);
        parcel.writeString(address);
    }
}

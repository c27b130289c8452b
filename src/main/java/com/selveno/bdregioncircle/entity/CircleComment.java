/*
 * Mutable node of a comment tree: each comment holds its own id, author, content, reply target and
 * parent reference, and nests further comments in children. Child paging state (childrenPage,
 * childrenSize) and a childNum count travel with the node alongside the loaded children list.
 * Counters and flags start at zero and children starts empty, so a freshly built comment can be
 * read before any setter runs. getAddress is the one accessor that changes state when read.
 */
package com.selveno.bdregioncircle.entity;

import java.util.ArrayList;
import java.util.List;

public class CircleComment {
    private String address;
    /**
     * Each instance gets its own empty mutable list, so replies can be added without a null check
     * until setChildren replaces it; getChildren returns this same list, not a copy.
     */
    private List<CircleComment> children = new ArrayList();
    /**
     * Boxed and started at 0; getChildNum unboxes it, so a null stored through
     * setChildNum(Integer) makes getChildNum throw NullPointerException.
     */
    private Integer childNum = 0;
    /**
     * Default paging for the children list is page 1 with size 10; nothing in this class ties
     * these values or childNum to the actual size of children.
     */
    private int childrenPage = 1;
    private int childrenSize = 10;
    private String content;
    private long createTime;
    private String divcol;
    private String id;
    /**
     * likeNul, myLike and showCount are primitives started at 0, so unset values read as 0 rather
     * than null.
     */
    private long likeNul = 0;
    private int myLike = 0;
    private String parentDivcol;
    private String parentId;
    private String record;
    private String replyComment;
    private String replyDivcol;
    private String replyUserId;
    private String replyUserName;
    private int showCount = 0;
    private String themeId;
    private String userId;
    private String userName;
    private String userPhoto;

    public String getAddress() {
        // The literal text "null" is treated as no address: the getter overwrites the field with a
        // real null, so after setAddress("null") this call and every later read return null.
        if ("null".equals(this.address)) {
            this.address = null;
        }
        return this.address;
    }

    public int getChildNum() {
        return this.childNum.intValue();
    }

    public List<CircleComment> getChildren() {
        return this.children;
    }

    public int getChildrenPage() {
        return this.childrenPage;
    }

    public int getChildrenSize() {
        return this.childrenSize;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getDivcol() {
        return this.divcol;
    }

    public String getId() {
        return this.id;
    }

    public long getLikeNul() {
        return this.likeNul;
    }

    public int getMyLike() {
        return this.myLike;
    }

    public String getParentDivcol() {
        return this.parentDivcol;
    }

    public String getParentId() {
        return this.parentId;
    }

    public String getRecord() {
        return this.record;
    }

    public String getReplyComment() {
        return this.replyComment;
    }

    public String getReplyDivcol() {
        return this.replyDivcol;
    }

    public String getReplyUserId() {
        return this.replyUserId;
    }

    public String getReplyUserName() {
        return this.replyUserName;
    }

    public int getShowCount() {
        return this.showCount;
    }

    public String getThemeId() {
        return this.themeId;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserPhoto() {
        return this.userPhoto;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChildNum(int childNum) {
        // Boxes through Integer.valueOf; a call such as setChildNum(3) with an int argument binds
        // to this overload rather than the Integer one.
        this.childNum = Integer.valueOf(childNum);
    }

    public void setChildren(List<CircleComment> children) {
        // Replaces the list reference itself, so passing null drops the empty-list default and
        // getChildren then returns null.
        this.children = children;
    }

    public void setChildrenPage(int childrenPage) {
        this.childrenPage = childrenPage;
    }

    public void setChildrenSize(int childrenSize) {
        this.childrenSize = childrenSize;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeNul(long likeNul) {
        this.likeNul = likeNul;
    }

    public void setMyLike(int myLike) {
        this.myLike = myLike;
    }

    public void setParentDivcol(String parentDivcol) {
        this.parentDivcol = parentDivcol;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyDivcol(String replyDivcol) {
        this.replyDivcol = replyDivcol;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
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

    /**
     * Stores the reference as given, including null, unlike the int overload which always yields a
     * non-null value.
     */
    public void setChildNum(Integer childNum) {
        this.childNum = childNum;
    }
}

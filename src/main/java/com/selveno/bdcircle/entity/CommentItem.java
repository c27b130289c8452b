/*
 * Represents one comment with its author, counts and reply target, and nests further comments of
 * the same type in children to form a tree. Two getters normalise values on read: getAddress
 * replaces the literal text "null" with a real null, and getChildren creates an empty list when
 * none is set, so callers can iterate or append without a null check. childrenPage begins at 1 and
 * changes only through its setter.
 */
package com.selveno.bdcircle.entity;

import java.util.ArrayList;
import java.util.List;

public class CommentItem {
    private String address;
    private int childNum;
    /**
     * children holds nested CommentItem objects, while childNum is a separate counter that is not
     * updated when children changes, so the two can differ.
     */
    private List<CommentItem> children;
    private String content;
    private long createTime;
    private String divcol;
    private String id;
    private int isLike;
    private int isReply;
    private long likeCount;
    private long modifyTime;
    private String parentDivcol;
    private String parentId;
    private String replyComment;
    private String replyUserId;
    private String replyUserName;
    private int status;
    private String themeId;
    private String userId;
    private String userName;
    private String userPhoto;

    /**
     * childrenPage is the only field with a non-default starting value; setChildrenPage stores any
     * int, including 0 or negatives.
     */
    private int childrenPage = 1;

    /**
     * Compares against the four-character text "null" and, on a match, overwrites the field
     * itself, so the change persists and later calls return null directly. A real null passes
     * through, and any other text, including an empty string, is returned unchanged.
     */
    public String getAddress() {
        if ("null".equals(address)) {
            address = null;
        }
        return address;
    }

    public int getChildNum() {
        return childNum;
    }

    /**
     * On first access, when children is null, creates and stores an empty list, so the returned
     * list is the stored one and items added to it stay on this comment. After setChildren(null),
     * the next call starts a fresh empty list.
     */
    public List<CommentItem> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public int getChildrenPage() {
        return childrenPage;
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

    public String getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsReply() {
        return isReply;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getParentDivcol() {
        return parentDivcol;
    }

    public String getParentId() {
        return parentId;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public int getStatus() {
        return status;
    }

    public String getThemeId() {
        return themeId;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public void setChildren(List<CommentItem> children) {
        this.children = children;
    }

    public void setChildrenPage(int childrenPage) {
        this.childrenPage = childrenPage;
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

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setParentDivcol(String parentDivcol) {
        this.parentDivcol = parentDivcol;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setStatus(int status) {
        this.status = status;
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
}

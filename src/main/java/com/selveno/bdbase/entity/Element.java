package com.selveno.bdbase.entity;

import java.util.List;

/**
 * One block of a server-built page. {@code elementid} says what kind of block it is (1 = banner),
 * {@code config} holds its settings as JSON text, and the top/bottom fields the dividers and
 * spaces around it.
 */
public class Element {

    /**
     * This block's own id; elementid is its kind.
     */
    private int id;
    /** The kind of block; 1 is a banner block whose banners are loaded into data. */
    private int elementid;
    private String title;
    /** Settings as JSON text. */
    private String config;
    /** The banners of a banner block, else null. */
    private List<Banner> data;
    /**
     * 0 when the server leaves it out, as for every int field here.
     */
    private int fixPosition;
    /**
     * The top fields describe what sits above the block; the bottom fields mirror them below it.
     */
    private int topView;
    private int topSpaceHeight;
    private int topLineSpaceTop;
    private int topLineSpaceBottom;
    private int bottomView;
    private int bottomSpaceHeight;
    private int bottomLineSpaceTop;
    private int bottomLineSpaceBottom;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getElementid() {
        return elementid;
    }

    public void setElementid(int elementid) {
        this.elementid = elementid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The raw JSON text; callers parse it. Null when never set.
     */
    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * Null for any block that is not a banner block.
     */
    public List<Banner> getData() {
        return data;
    }

    /**
     * Keeps the given list itself, so later changes to that list show here.
     */
    public void setData(List<Banner> data) {
        this.data = data;
    }

    public int getFixPosition() {
        return fixPosition;
    }

    public void setFixPosition(int fixPosition) {
        this.fixPosition = fixPosition;
    }

    public int getTopView() {
        return topView;
    }

    public void setTopView(int topView) {
        this.topView = topView;
    }

    public int getTopSpaceHeight() {
        return topSpaceHeight;
    }

    public void setTopSpaceHeight(int topSpaceHeight) {
        this.topSpaceHeight = topSpaceHeight;
    }

    public int getTopLineSpaceTop() {
        return topLineSpaceTop;
    }

    public void setTopLineSpaceTop(int topLineSpaceTop) {
        this.topLineSpaceTop = topLineSpaceTop;
    }

    public int getTopLineSpaceBottom() {
        return topLineSpaceBottom;
    }

    public void setTopLineSpaceBottom(int topLineSpaceBottom) {
        this.topLineSpaceBottom = topLineSpaceBottom;
    }

    public int getBottomView() {
        return bottomView;
    }

    public void setBottomView(int bottomView) {
        this.bottomView = bottomView;
    }

    public int getBottomSpaceHeight() {
        return bottomSpaceHeight;
    }

    public void setBottomSpaceHeight(int bottomSpaceHeight) {
        this.bottomSpaceHeight = bottomSpaceHeight;
    }

    public int getBottomLineSpaceTop() {
        return bottomLineSpaceTop;
    }

    public void setBottomLineSpaceTop(int bottomLineSpaceTop) {
        this.bottomLineSpaceTop = bottomLineSpaceTop;
    }

    public int getBottomLineSpaceBottom() {
        return bottomLineSpaceBottom;
    }

    public void setBottomLineSpaceBottom(int bottomLineSpaceBottom) {
        this.bottomLineSpaceBottom = bottomLineSpaceBottom;
    }
}

/*
 * Holds a circle search's title filter and type string with its paging, which starts at page 0
 * with 10 items a page unless set otherwise.
 */
package com.selveno.bdregion.entity.search;

/**
 * 圈子搜索条件
 */
public class CircleSearchParam {
    private String objTitle;//标题
    private String typeStr;//类型
    /**
     * The defaults apply on construction only; the setters accept null and nothing here restores
     * them.
     */
    private Integer pageNum = 0;
    private Integer pageSize = 10;

    public String getObjTitle() {
        return objTitle;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setObjTitle(String objTitle) {
        this.objTitle = objTitle;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}

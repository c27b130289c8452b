/*
 * Search request with a title filter, a type string, and paging that defaults to page 0 with size
 * 10.
 */
package com.selveno.bdregioncircle.entity;

public class CircleSearchParam {
    private String objTitle;
    /**
     * Starts at 0, unlike CircleComment.childrenPage which starts at 1; both paging fields are
     * Integer, so passing null to their setters replaces the default with null.
     */
    private Integer pageNum = 0;
    private Integer pageSize = 10;
    private String typeStr;

    public String getObjTitle() {
        return this.objTitle;
    }

    public Integer getPageNum() {
        return this.pageNum;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public String getTypeStr() {
        return this.typeStr;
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

/*
 * Plain mutable holder of five values, four strings and an Integer opinion, with one getter and
 * one setter per field and no validation. Every field stays null until it is set, and any value
 * given, null included, is stored as is.
 */
package com.selveno.bdpdf.entity;

public class CheckParam {

    private String id;
    private String processId;
    private String sign;
    private String content;
    /**
     * Boxed type, so an opinion that was never set reads back as null rather than 0.
     */
    private Integer opinion;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public Integer getOpinion() {
        return opinion;
    }

    public String getProcessId() {
        return processId;
    }

    public String getSign() {
        return sign;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpinion(Integer opinion) {
        this.opinion = opinion;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

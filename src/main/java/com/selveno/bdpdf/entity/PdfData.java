package com.selveno.bdpdf.entity;

/**
 * A PDF of the approval system: its record id and the address of the file (value).
 */
public class PdfData {
    /**
     * The record's id in the approval system.
     */
    private String id;
    /**
     * Address of the PDF file; null until it is set.
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

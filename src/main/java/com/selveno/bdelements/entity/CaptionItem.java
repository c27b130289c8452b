/*
 * Caption entry with start, end and text; compareTo orders by start only, so sorting puts captions
 * in start order and equal starts compare as 0.
 */
package com.selveno.bdelements.entity;

public class CaptionItem implements Comparable<CaptionItem> {
    private double start;
    private double end;
    private String text;

    public CaptionItem() {
    }

    public Double getEnd() {
        return this.end;
    }

    public Double getStart() {
        return this.start;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setEnd(Double end) {
        this.end = end;
    }

    public void setStart(Double start) {
        this.start = start;
    }

    public void setText(String text) {
        this.text = text;
    }

    public CaptionItem(String text) {
        this.text = text;
    }

    @Override
    public int compareTo(CaptionItem other) {
        return Double.compare(this.start, other.start);
    }
}

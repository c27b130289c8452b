/*
 * Stores three stream address strings under the keys flv, m3u8 and rtm with plain accessors; any
 * of them is null until set.
 */
package com.selveno.bdlive.entity;

public class PullDomain {
    private String flv;
    private String m3u8;
    private String rtm;

    public String getFlv() {
        return flv;
    }

    public String getM3u8() {
        return m3u8;
    }

    public String getRtm() {
        return rtm;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setRtm(String rtm) {
        this.rtm = rtm;
    }
}

/*
 * Stand-in for com.aliyun.player.bean.InfoBean (the Aliyun player SDK), which no registry here
 * serves. The project names the type as a parameter (AbsControlPanel.onInfo); the app's
 * MediaPlayer-based ExoPlayer fills it from MediaPlayer's info events (what, extra).
 */
package com.aliyun.player.bean;

/**
 * A player info event.
 */
public class InfoBean {
    private final int code;
    private final long extraValue;

    public InfoBean(int code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    /**
     * This gives an int; the Aliyun SDK's InfoBean.getCode gives an InfoCode enum.
     */
    public int getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}

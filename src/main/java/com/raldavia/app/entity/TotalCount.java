package com.raldavia.app.entity;

/**
 * The app-wide totals the "My" page shows at its foot: registered users and article reads.
 */
public class TotalCount {

    /**
     * Both totals are 0 until set; long keeps counts past the int range from overflowing.
     */
    private long userNum;
    private long clickNum;

    public long getUserNum() {
        return userNum;
    }

    public void setUserNum(long userNum) {
        this.userNum = userNum;
    }

    public long getClickNum() {
        return clickNum;
    }

    public void setClickNum(long clickNum) {
        this.clickNum = clickNum;
    }
}

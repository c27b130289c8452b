/*
 * Holds one time group of log entries with a total count, a start time and a week number. It also
 * tracks paging state for loading more entries into the group.
 */
package com.selveno.bdregionlive.entity;

import com.selveno.bdregion.entity.PreLiveItem;

import java.util.List;

public class LogTimeGroup {

    private int count;
    private List<PreLiveItem> logs;
    /**
     * Starts at 2 with a page size of 3 unless set. addLogs moves it forward.
     */
    private int page = 2;
    private int size = 3;
    private String startTime;
    private int weekNum;

    /**
     * Appends a batch and advances page only for a non-empty batch: from page 2, a batch of 3
     * makes it 3, and an empty batch leaves it at 3. logs must be set first, since it starts null.
     */
    public void addLogs(List<PreLiveItem> moreData) {
        this.logs.addAll(moreData);
        if (moreData.size() > 0) {
            this.page += 1;
        }
    }

    public int getCount() {
        return count;
    }

    public List<PreLiveItem> getLogs() {
        return logs;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLogs(List<PreLiveItem> logs) {
        this.logs = logs;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }
}

/*
 * Keeps one day's schedule as parallel string lists, where index i across name, time, pullDomain,
 * startTimeStamp and endTimeStamp describes one entry. Entries whose name ends with "(停播)" count
 * as stopped: getLastPlayable searches backward past them and removeStops deletes them from all
 * five lists together. Java serialization of the object also needs every stored list to be
 * serializable.
 */
package com.selveno.bdlive.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Program implements Serializable {
    private String day;
    private List<String> endTimeStamp;
    private List<String> name;
    private List<String> pullDomain;
    private List<String> startTimeStamp;
    private List<String> time;

    public String getDay() {
        return day;
    }

    public List<String> getEndTimeStamp() {
        // Creates an empty list on first access, so this getter never returns null; getName,
        // getTime and getPullDomain have no such fallback.
        if (endTimeStamp == null) {
            endTimeStamp = new ArrayList<>();
        }
        return endTimeStamp;
    }

    public String getLastEndTime() {
        // Reads the field directly, so it throws if endTimeStamp is null or empty; with ["100",
        // "200"] it returns "200".
        return endTimeStamp.get(endTimeStamp.size() - 1);
    }

    public int getLastPlayable(int pos) {
        // pos must be a valid index into name. Example: names [A, B(停播), C(停播)] with pos 2 check
        // C, then B, and return 0; -1 means nothing at or before pos is playable.
        for (int i = pos; i >= 0; i--) {
            if (!name.get(i).endsWith("(停播)")) {
                return i;
            }
        }
        return -1;
    }

    public List<String> getName() {
        return name;
    }

    public List<String> getPullDomain() {
        return pullDomain;
    }

    public List<String> getStartTimeStamp() {
        if (startTimeStamp == null) {
            startTimeStamp = new ArrayList<>();
        }
        return startTimeStamp;
    }

    public List<String> getTime() {
        return time;
    }

    // Drops stopped entries together with their matching items in the parallel lists
    public void removeStops() {
        // The fields are used directly, so each list must be non-null and at least as long as
        // name, or its remove() throws IllegalStateException once its iterator runs out.
        Iterator<String> itName = name.iterator();
        Iterator<String> itTime = time.iterator();
        Iterator<String> itPullDomain = pullDomain.iterator();
        Iterator<String> itStartTimeStamp = startTimeStamp.iterator();
        Iterator<String> itEndTimeStamp = endTimeStamp.iterator();
        while (itName.hasNext()) {
            String name = itName.next();
            if (itTime.hasNext()) {
                itTime.next();
            }
            if (itPullDomain.hasNext()) {
                itPullDomain.next();
            }
            if (itStartTimeStamp.hasNext()) {
                itStartTimeStamp.next();
            }
            if (itEndTimeStamp.hasNext()) {
                itEndTimeStamp.next();
            }
            if (name.endsWith("(停播)")) {
                itName.remove();
                itTime.remove();
                itPullDomain.remove();
                itStartTimeStamp.remove();
                itEndTimeStamp.remove();
            }
        }
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setEndTimeStamp(List<String> endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public void setPullDomain(List<String> pullDomain) {
        this.pullDomain = pullDomain;
    }

    public void setStartTimeStamp(List<String> startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }
}

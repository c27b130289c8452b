package com.selveno.bdbase.entity;

/**
 * The newest app version on the server.
 */
public class Version {

    /** Version code of the newest build. */
    private int edit;
    /** Non-zero when the update is forced. */
    private int mforce;
    /** Hours to wait before prompting again for the same version. */
    private long tipsTimes;
    /** What the new version changes. */
    private String content;
    /** Where the new build is downloaded. */
    private String url;

    public int getEdit() {
        return edit;
    }

    public int getMforce() {
        return mforce;
    }

    /**
     * Hours, so 24 prompts at most once a day for the same version.
     */
    public long getTipsTimes() {
        return tipsTimes;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}

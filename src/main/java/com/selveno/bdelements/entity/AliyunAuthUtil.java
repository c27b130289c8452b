/*
 * getAuth returns expiry seconds (now plus 1800), "-0-0-", then AuthDigest.md5 of path, expiry and
 * key; each call overwrites timestamp.
 */
package com.selveno.bdelements.entity;

import util.hash.AuthDigest;

public class AliyunAuthUtil {

    private final String key;
    private long timestamp;

    public AliyunAuthUtil(String key) {
        this.key = key;
    }

    public String getAuth(String path) {
        timestamp = System.currentTimeMillis() / 1000 + 30 * 60;
        return timestamp + "-0-0-" + AuthDigest.md5(path + "-" + timestamp + "-" + 0 + "-0-" + key);
    }


}

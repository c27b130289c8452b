/*
 * Static helpers for push URLs: trimming and prefix checks, splitting a URL into a base entry plus
 * query pairs, taking a channel id from the last path segment, validating interactive parameters,
 * MD5 hex digests and lenient long parsing. parseUrl stores the part before '?' under
 * KEY_BASIC_DOMAIN, which parsePushChannelId then reads. Query keys are stored exactly as written,
 * so the KEY_ constants match names such as sdkAppId.
 */
package com.alivc.live.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class AlivcLiveURLTools {

    private static final String TAG = AlivcLiveURLTools.class.getSimpleName();

    public static final String RTMP_URL_PREFIX = "rtmp://";
    public static final String RTC_URL_PREFIX = "artc://";
    public static final String ARTC_URL_PREFIX = "artc://";

    public static final String KEY_BASIC_DOMAIN = "BASIC_DOMAIN";
    public static final String KEY_SDK_APP_ID = "sdkAppId";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_TIMESTAMP = "timestamp";

    @Nullable
    public static String trimUrl(@Nullable String url) {
        if (url == null) {
            return null;
        }

        return url.trim();
    }

    public static boolean checkPushUrl(@Nullable String urlStr) throws IllegalArgumentException {
        urlStr = trimUrl(urlStr);
        return !TextUtils.isEmpty(urlStr) && (urlStr.startsWith(RTMP_URL_PREFIX) || urlStr.startsWith(RTC_URL_PREFIX) || urlStr.startsWith(ARTC_URL_PREFIX));
    }

    public static String getMD5Str(String str) {
        MessageDigest messageDigest = null;

        byte[] byteArray;
        try {
            messageDigest = MessageDigest.getInstance("md5");
            byteArray = messageDigest.digest(str.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        // %032x pads the number to 32 hex digits, keeping the leading zeros that BigInteger would
        // drop. A failure to get MD5 or UTF-8 returns "" instead.
        String md5StrBuff = String.format("%032x", new BigInteger(1, byteArray));
        return md5StrBuff;
    }

    public static boolean checkInteractiveURLParamsValid(String sdkAppId, String userId, String token, String basicDomain, long timestamp) {
        // The timestamp is in seconds and must be strictly later than the current epoch second, so
        // a value equal to now fails.
        return !(TextUtils.isEmpty(sdkAppId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(token) || TextUtils.isEmpty(basicDomain)) && (timestamp > System.currentTimeMillis() / 1000);
    }


    public static HashMap<String, String> parseUrl(String URL) {
        HashMap<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(URL)) {
            // The URL is split on every '?', but only the first two pieces are used, so any text
            // after a second '?' is dropped.
            String[] strings = URL.trim().split("\\?");

            params.put(AlivcLiveURLTools.KEY_BASIC_DOMAIN, strings[0]);
            if (strings.length != 1) {
                String[] query = strings[1].split("&");
                for (String queryParam : query) {
                    // A value containing '=' is cut at it, so "token=ab=c" stores "ab". Pairs like
                    // "flag" or "k=" give one piece and are skipped. A repeated key keeps its last
                    // value.
                    String[] keyValue = queryParam.split("=");
                    if (keyValue.length >= 2) {
                        params.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        }

        return params;
    }

    /**
     * Null, empty or unparsable input all give 0, which a caller cannot tell apart from a real
     * zero.
     */
    public static long safeParseLong(String longStr) {
        long longRet = 0;

        if (!TextUtils.isEmpty(longStr)) {
            try {
                longRet = Long.parseLong(longStr);
            } catch (Exception e) {
                e.printStackTrace();
                longRet = 0;
            }
        }

        return longRet;
    }

    /**
     * @param params params should contain BASIC_DOMAIN key
     */
    public static String parsePushChannelId(HashMap<String, String> params) {
        String channelId = "";

        if (params != null && params.containsKey(KEY_BASIC_DOMAIN)) {
            String basicDomain = params.get(KEY_BASIC_DOMAIN);
            if (TextUtils.isEmpty(basicDomain)) {
                Log.e(TAG, "domain is null!");
            } else {
                String[] strings = basicDomain.split("/");
                channelId = strings[strings.length - 1];
            }
        } else {
            Log.e(TAG, "params is null! " + params);
        }

        return channelId;
    }

}

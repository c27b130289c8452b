/*
 * Posts a byte body with custom headers through HttpClientHelper after calling setVerifyCert, and
 * returns the response text. It returns "" when doPost reports failure or any exception is thrown.
 */
package com.alivc.live.utils;

public class HttpClientTool {
    public static String DoAndroidHttpPostRequest(String url, String[] headers, byte[] data) {
        try {
            HttpClientHelper client = new HttpClientHelper(url);
            client.setVerifyCert();
            client.setCustomHeaders(headers);
            if (!client.doPost(data)) {
                return "";
            }else {
                return client.getResponse();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

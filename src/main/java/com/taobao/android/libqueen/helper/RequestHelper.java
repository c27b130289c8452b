/*
 * Sends an HTTP POST off the caller's thread and reports the result through IRequestListener. post
 * queues a task on ExecutorHelper's pool that sets fixed and caller headers, writes the body, and
 * reads the status and response text. It then calls one listener method on that worker thread:
 * onSuccess only for status 200, otherwise onFail with the status, which stays
 * EXCEPTION_STATUS_CODE if an exception came before the status was read.
 */
package com.taobao.android.libqueen.helper;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class RequestHelper {

    private static final boolean DEBUG = false;

    /**
     * Passed to onFail when no HTTP status could be obtained.
     */
    public static final int EXCEPTION_STATUS_CODE = 0;

    public static RequestHelper getInstance() {
        return LAZY_HOLDER.sInstance;
    }

    public static class LAZY_HOLDER {
        static RequestHelper sInstance = new RequestHelper();

        private LAZY_HOLDER() {
        }
    }

    public interface IRequestListener {

        void onFail(int statusCode);
        void onSuccess(int statusCode, String msg);
    }

    public void post(final String url, final Map<String, String> header,
                              final String body, final IRequestListener listener) {

        ExecutorHelper.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                String result = "";
                int statusCode = EXCEPTION_STATUS_CODE;
                try {

                    URL realUrl = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
                    connection.setRequestMethod("POST");

                    connection.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible ) ");
                    connection.setRequestProperty("Content-Type", "text/plain");
                    connection.setRequestProperty("Accept", "*/*");

                    // Entries with an empty key or value are skipped; the others can override the
                    // defaults set above, because setRequestProperty replaces existing values.
                    if (header != null && header.size() > 0) {
                        Set<Map.Entry<String, String>> set = header.entrySet();
                        for (Map.Entry<String, String> entry : set) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                connection.setRequestProperty(key, value);
                            }
                        }
                    }

                    connection.setDoOutput(true);
                    connection.setDoInput(true);

                    OutputStream outputStream = connection.getOutputStream();
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    outputStream.write(body.getBytes());

                    /**
                     * 获取响应状态码
                     **/
                    statusCode = connection.getResponseCode();

                    InputStream in = null;
                    in = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

                    StringBuilder sb = new StringBuilder("");
                    // Each line gets a CRLF appended, so a non-empty result always ends with \r\n.
                    for (String s = ""; (s = reader.readLine()) != null; ) {
                        sb.append(s);
                        sb.append("\r\n");
                    }
                    result = sb.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Errors from closing the reader are swallowed so that the listener is still
                    // called.
                    try {
                        if (reader != null)
                            reader.close();
                    } catch (Exception e) {
                    }
                }

                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to onFail.
                if (statusCode == 200) {
                    listener.onSuccess(statusCode, result);
                } else {
                    listener.onFail(statusCode);
                }
            }
        });

    }

    public void skipCertVerify() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
        }
    }

    /**
     * Only the holder class creates the single instance.
     */
    private RequestHelper() {
    }
}

// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// one HTTP POST, made with HttpURLConnection. The platform always verifies HTTPS certificates,
// so setVerifyCert only records the request. Each custom header is one "Name: value" string
// (a reading of the SDK's String[] form; entries without a colon are skipped).
package com.alivc.live.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClientHelper {
    private final String url;
    private boolean verifyCert;
    private String[] headers;
    private String response = "";

    public HttpClientHelper(String url) {
        this.url = url;
    }

    public void setVerifyCert() {
        verifyCert = true;
    }

    public void setCustomHeaders(String[] headers) {
        this.headers = headers;
    }

    /** @return true for a 2xx answer, whose body getResponse then returns */
    public boolean doPost(byte[] data) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            if (headers != null) {
                for (String header : headers) {
                    int colon = header == null ? -1 : header.indexOf(':');
                    if (colon > 0) {
                        connection.setRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                    }
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                if (data != null) {
                    out.write(data);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return false;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                response = new String(body.toByteArray(), StandardCharsets.UTF_8);
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }

    public String getResponse() {
        return response;
    }
}

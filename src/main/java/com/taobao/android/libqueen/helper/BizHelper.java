/*
 * Buffers event records and uploads them in batches as a JSON body over HTTP POST. stat appends a
 * record and, if no upload is pending, schedules upload two seconds later. upload swaps out the
 * buffer, adds device and app tags, and posts through RequestHelper; on failure it puts the
 * records back if the buffer stays within MAX_RECORD_NUM. sBufferList and sHasUpload are guarded
 * by the class lock. The device id is read from a properties file on external storage, or
 * generated and written back later with a bounded number of attempts.
 */
package com.taobao.android.libqueen.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.taobao.android.libqueen.util.ContextManager;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务相关的统计
 */
public class BizHelper {

    /**
     * Applies only when a failed batch is put back; records added by stat are appended without
     * this check.
     */
    private static final int MAX_RECORD_NUM = 1000;
    /**
     * Caps the attempts counted by sWriteUUIDCount across the delayed write retries.
     */
    private static final int MAX_WRITE_COUNT = 10;
    private static final boolean DEBUG = false;

    private static final String URL = "https://telemetry.example/logstores/https_log/track";
    private static final String DEBUG_URL = "https://telemetry.example/logstores/testing_https_log/track";

    private static final String UUID_DIR = "AlivcData";
    private static final String UUID_FILE = "alivc_data.txt";
    private static final String UUID_PROP = "UUID";

    /**
     * Cached after the first read or generation, so getDeviceUUID touches the file at most until
     * it holds a value.
     */
    private static String sDeviceUUID = null;
    /**
     * Created once per process and sent as the sid tag with every batch.
     */
    private static String sSessionId = null;
    /**
     * Reset to 0 when a new id is generated and incremented after each write attempt.
     */
    private static int sWriteUUIDCount = 0;

    public static boolean checkWriteFilePermission() {
        Context context = ContextManager.getContext();
        if (context == null) {
            return false;
        }
        // Checks the permission for this process's pid and uid; the result is sent as the per tag.
        int check = context.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Process.myPid(), Process.myUid());
        return (check == PackageManager.PERMISSION_GRANTED);
    }

    private static String generateNewId() {
        // Produces 32 hex characters with the hyphens removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Returns the label from labelRes; any exception, such as a null context or a missing
     * resource, returns null.
     */
    public static String getAppName() {
        synchronized (BizHelper.class) {
            try {
                Context context = ContextManager.getContext();
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo;
                packageInfo = packageManager.getPackageInfo(
                        context.getPackageName(), 0);
                int stringId = packageInfo.applicationInfo.labelRes;
                return context.getResources().getString(stringId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static synchronized String getDeviceUUID() {

        if (!TextUtils.isEmpty(sDeviceUUID)) {
            return sDeviceUUID;
        }

        final File uuidDir = new File(Environment.getExternalStorageDirectory(), UUID_DIR);
        final File uuidFile = new File(uuidDir, UUID_FILE);

        // Any read failure, such as a missing file or no storage permission, is ignored, so the
        // code falls through to generating a new id.
        if (uuidDir.exists() || uuidDir.mkdir()) {
            try {
                Properties properties = new Properties();
                FileReader fileReader = new FileReader(uuidFile);
                properties.load(fileReader);
                fileReader.close();
                sDeviceUUID = properties.getProperty(UUID_PROP);
            } catch (Throwable throwable) {
                // ignore
            }
        }

        // A newly generated id is returned at once, before the delayed write has run.
        if (TextUtils.isEmpty(sDeviceUUID)) {
            sWriteUUIDCount = 0;
            sDeviceUUID = UUID.randomUUID().toString().replace("-", "");
            writeUUIDToFile(uuidFile, sDeviceUUID);
        }

        return sDeviceUUID;
    }

    private static String getSessionId() {

        if (sSessionId == null) {
            sSessionId = generateNewId();
        }

        return sSessionId;
    }

    private static Map<String, String> getStatTags() {

        // Stays empty when there is no context; an exception partway through returns only the tags
        // added so far.
        Map<String, String> map = new HashMap<>();
        try {
            Context context = ContextManager.getContext();
            if (context != null) {
                map.put("appid", context.getPackageName());
                map.put("appname", getAppName());
                map.put("br", android.os.Build.BRAND);
                map.put("mo", android.os.Build.MODEL);
                map.put("logv", "v1.0");
                map.put("os", "android");
                map.put("osv", String.valueOf(android.os.Build.VERSION.SDK_INT));
                map.put("sdkv", "1.1.2_client-alivc-pro");
                map.put("per", checkWriteFilePermission() ? "1" : "0");
                map.put("sid", getSessionId());
                map.put("uid", getDeviceUUID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    private static ArrayList<OneLog> sBufferList = new ArrayList<>();
    private static boolean sHasUpload = true;
    private static boolean sUseDebugServer = false;

    @Keep
    public static void stat(String event, String args, boolean debug) {

        // The flag from the most recent stat call decides which server the next upload posts to.
        sUseDebugServer = debug;

        boolean action = false;

        OneLog oneLog = new OneLog();
        oneLog.event = event;
        oneLog.stm = System.currentTimeMillis();
        oneLog.args = args;
        synchronized (BizHelper.class) {
            sBufferList.add(oneLog);
            // sHasUpload true means no upload is scheduled. For example, three stat calls within
            // two seconds schedule one upload, which posts all three records.
            if (sHasUpload) {
                action = true;
                sHasUpload = false;
            }
        }

        if (action) {
            ExecutorHelper.getInstance().submitDelay(new Runnable() {
                @Override
                public void run() {
                    upload();
                }
            }, 2000);
        }
    }

    private static void upload() {

        ArrayList<OneLog> tmpList = null;
        synchronized (BizHelper.class) {
            // Swapping the list under the lock lets stat keep appending to a fresh list while this
            // batch is sent; resetting sHasUpload lets the next stat schedule another upload.
            tmpList = sBufferList;
            sBufferList = new ArrayList<>();
            sHasUpload = true;
        }

        if (tmpList != null && tmpList.size() > 0) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("__topic__", "");
                jsonObject.put("__source__", "");

                JSONArray jsonArray = new JSONArray();
                jsonObject.put("__logs__", jsonArray);
                for (OneLog oneLog : tmpList) {
                    JSONObject obj = new JSONObject();
                    obj.put("event", oneLog.event);
                    // The epoch-millisecond timestamp is sent as a string.
                    obj.put("stm", String.valueOf(oneLog.stm));
                    obj.put("args", oneLog.args);
                    jsonArray.put(obj);
                }
                Map<String, String> tags = getStatTags();
                JSONObject tagObj = new JSONObject();
                for (Map.Entry<String, String> entry : tags.entrySet()) {
                    tagObj.put(entry.getKey(), entry.getValue());
                }
                jsonObject.put("__tags__", tagObj);

                String body = jsonObject.toString();
                Map<String, String> headers = new HashMap<>();
                headers.put("x-log-apiversion", "0.6.0");
                // body.length() is the UTF-16 character count of the body.
                headers.put("x-log-bodyrawsize", String.valueOf(body.length()));

                final ArrayList<OneLog> finalTmpList = tmpList;
                // The callback runs on the executor's worker thread.
                RequestHelper.getInstance().post(sUseDebugServer ? DEBUG_URL : URL, headers, body, new RequestHelper.IRequestListener() {
                    @Override
                    public void onFail(int status) {
                        // 上传失败时放回缓存，等待下次上传
                        synchronized (BizHelper.class) {
                            // For example, 990 buffered plus 20 failed is 1010, which exceeds
                            // 1000, so the whole failed batch is dropped. Re-queued records go out
                            // only when a later stat schedules another upload.
                            if (sBufferList.size() + finalTmpList.size() <= MAX_RECORD_NUM) {
                                sBufferList.addAll(finalTmpList);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(int status, String response) {

                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private static void writeUUIDToFile(final File uuidFile, final String UUID) {

        if (uuidFile == null || TextUtils.isEmpty(UUID)) {
            return;
        }
        // Each write attempt runs three seconds after it is scheduled, on the scheduled executor.
        ExecutorHelper.getInstance().submitDelay(new Runnable() {
            @Override
            public void run() {
                boolean bSuccess = true;
                try {
                    // If createNewFile returns false, the attempt counts as a failure and nothing
                    // is written.
                    if (!uuidFile.exists()) {
                        bSuccess = uuidFile.createNewFile();
                    }
                    Properties properties = new Properties();
                    properties.setProperty(UUID_PROP, UUID);
                    if (bSuccess) {
                        FileWriter fileWriter = new FileWriter(uuidFile);
                        properties.store(fileWriter, null);
                        fileWriter.close();
                    }
                } catch (Throwable throwable) {
                    bSuccess = false;
                }

                // Failed attempts reschedule themselves until one succeeds or ten have run.
                sWriteUUIDCount++;
                if (!bSuccess && sWriteUUIDCount < MAX_WRITE_COUNT) {
                    writeUUIDToFile(uuidFile, UUID);
                }
            }
        }, 3000);
    }

    /**
     * One buffered event; stm is the time in epoch milliseconds when stat was called.
     */
    public static class OneLog {
        String event;
        long stm;
        String args;

        private OneLog() {
        }
    }
}

/*
 * Downloads one URL per call on a new thread with a shared OkHttpClient, streaming into a .part
 * file and renaming it to its final name only when the body is complete. Progress, completion and
 * errors all reach the DownloadCallback from that thread.
 */
package download;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a folder, under the last part of its path, on a thread of its own.
 */
public class FileDownloader {
    /**
     * One static client shared by every download.
     */
    public static final OkHttpClient client = new OkHttpClient();
    public final Context context;

    public FileDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FileDownloader with(Context context) {
        return new FileDownloader(context);
    }

    /** With overwrite false a file already in the folder is handed back without a download. */
    public void download(String url, String dir, boolean overwrite, DownloadCallback callback) {
        new Thread(() -> {
            // Named by the URL's last path segment, e.g. .../media/clip.mp4?x=1 gives clip.mp4.
            File file = new File(dir, Uri.parse(url).getLastPathSegment());
            if (!overwrite && file.isFile()) {
                callback.onComplete(file);
                return;
            }
            // Writing to the .part name first means a failed or interrupted download never leaves
            // a partial file under the final name that the overwrite check would accept.
            File part = new File(dir, file.getName() + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onError("下载失败：" + response.code());
                    return;
                }
                file.getParentFile().mkdirs();
                long total = body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        callback.onStatus(1, done, total);
                        // Percent from bytes, e.g. 4096 of 8192 gives 50; with an unknown length
                        // (-1) it stays 0.
                        callback.onProgress(total > 0 ? done * 100 / total : 0);
                    }
                }
                if (!part.renameTo(file)) {
                    callback.onError("保存失败");
                    return;
                }
                callback.onStatus(2, done, total);
                callback.onComplete(file);
            } catch (Exception e) {
                // Any exception, from the network, the file or a callback, removes the partial
                // file before reporting.
                part.delete();
                callback.onError("下载失败");
            }
        }, "file-download").start();
    }
}

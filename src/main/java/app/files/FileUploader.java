/*
 * Uploads a file, a bitmap or a content Uri to the file service and reports the stored file's
 * record or an error to an UploadCallback. Every entry point ends in uploadPart, which wraps the
 * content as a multipart part named file and sends liveType and shows as query values. Bitmaps are
 * first saved to the app's pictures directory. Uris are either streamed through a lazy RequestBody
 * or compressed into a bitmap first. Server codes, network failures and request failures all reach
 * the callback's error method.
 */
package app.files;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.selveno.bdconnector.entity.Result;

import fileutil.FileBytesUtils;
import tools.ImageBlurUtils;
import network.BaseObserver;
import network.ApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public abstract class FileUploader {
    /**
     * Equivalent to uploadFileAt with liveType and shows of 0.
     */
    public static void uploadFile(File file, Context context, UploadCallback callback){
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("application/otcet-stream"));
        uploadPart(0, 0, MultipartBody.Part.createFormData("file", file.getName(), requestBody), context, callback);
    }

    public static void uploadBitmap(Bitmap bitmap, Context context, UploadCallback callback){
        // The saved file's name is the current time in milliseconds, so two bitmaps saved in the
        // same millisecond get the same name.
        String path = ImageBlurUtils.saveBitmap(bitmap, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "", String.valueOf(System.currentTimeMillis()));
        uploadFileAt(0, 0, new File(path), context, callback);
    }

    public static void uploadFileAt(int liveType, int shows, File file, Context context, UploadCallback callback){
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("application/otcet-stream"));
        uploadPart(liveType, shows, MultipartBody.Part.createFormData("file", file.getName(), requestBody), context, callback);
    }

    /**
     * Title and cover are always sent as null, so only liveType and shows go out as query values.
     */
    public static void uploadPart(int liveType, int shows, MultipartBody.Part file, Context context, UploadCallback callback){
        ApiClient.get(context)
                .retrofit(true, true)
                .create(FileApi.class)
                .uploadFile(liveType, shows, null, null, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onResult(Object o) {
                        handleResult((Result<com.selveno.bdfiles.entity.Files>) o);
                    }

                    public void handleResult(Result<com.selveno.bdfiles.entity.Files> result) {
                        // Any code other than 200 ends here. A 200 response is passed to callback
                        // even when its data is null, unlike the loaders.
                        if(result.getCode() != 200){
                            callback.error(result.getCode(), result.getMsg());
                            return;
                        }
                        com.selveno.bdfiles.entity.Files data = result.getData();
                        callback.callback(data);

                    }

                    @Override
                    public void onFinish() {

                    }

                    // These three overrides turn transport failures into error calls with code -1,
                    // so callers handle a single error path. Only the message differs by kind of
                    // failure.
                    @Override
                    public void onNetworkError() {
                        callback.error(-1, "网络异常");
                    }

                    @Override
                    public void onRequestError() {
                        callback.error(-1, "请求异常");
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        callback.error(-1, errorInfo);
                    }
                });
    }

    public static void uploadUri(Uri uri, Context context, UploadCallback callback){
        // A null Uri fails at once with code -1, and no request is made.
        if(uri == null){
            callback.error(-1, "获取文件失败");
            return;
        }
        // The part's content type here is multipart/form-data, which differs from the type the
        // File-based paths use.
        MediaType mediaType = MediaType.parse("multipart/form-data");
        RequestBody requestBody = createRequestBody(context, mediaType, uri);
        uploadPart(0, 0, MultipartBody.Part.createFormData("file", FileBytesUtils.getFileName(context, uri), requestBody), context, callback);
    }

    /**
     * The body reads the Uri lazily. Nothing is opened until OkHttp asks for the length or writes
     * the body. Each write reopens the stream, so a request that is retried sends the content
     * again.
     */
    public static RequestBody createRequestBody(Context context, MediaType mediaType, Uri uri) {
        if(uri == null) return null;
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // Size comes from the content provider's "_size" column; -1 (unknown) is returned
                // when no row or a null size is found.
                try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int sizeIndex = cursor.getColumnIndex("_size");
                        return !cursor.isNull(sizeIndex) ? cursor.getLong(sizeIndex) : -1;
                    }
                }
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                    // When the provider gives no stream, the body is written empty instead of
                    // failing.
                    if (inputStream == null) return;
                    try (Source source = Okio.source(inputStream)) {
                        // writeAll copies until the stream ends. Both the Okio source and the
                        // input stream are closed when their blocks exit.
                        sink.writeAll(source);
                    }
                }
            }
        };
    }

    /**
     * On success, the uploaded content is the compressed bitmap saved by uploadBitmap, not the
     * original Uri content.
     */
    public static void compressAndUpload(Uri uri, Context context, UploadCallback callback) {
        if (uri == null) {
            callback.error(-1, "获取文件失败");
            return;
        }
        try {
            Bitmap bitmap = ImageBlurUtils.compress(context, uri, 300.0);
            FileUploader.uploadBitmap(bitmap, context, callback);
        } catch (IOException e) {
            callback.error(-1, "压缩文件失败");
            FileUploader.uploadUri(uri, context, callback);
        }
    }

    public interface UploadCallback{
        void callback(com.selveno.bdfiles.entity.Files file);
        void error(int code, String msg);
    }


}

/*
 * Declares the Retrofit endpoints for the file service: a multipart upload with its metadata as
 * query values, a paged list query sent as the request body, and a single-file lookup. Each
 * returns an RxJava Observable of the server's Result wrapper.
 */
package app.files;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdfiles.entity.FileItem;
import com.selveno.bdfiles.entity.FileListParam;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 文件上传
 */
public interface FileApi {

    /**
     * Retrofit omits a query parameter whose value is null, so callers may pass null for title and
     * cover.
     */
    @Multipart
    @POST("upload/api/file/upload")
    Observable<Result<com.selveno.bdfiles.entity.Files>> uploadFile(@Query("liveType") int liveType, @Query("shows") int shows, @Query("title") String title, @Query("cover") String cover, @Part MultipartBody.Part imageFile);

    @POST("upload/api/file/list")
    Observable<Result<PageItem<FileItem>>> listFiles(@Body FileListParam param);

    /**
     * 获取媒体文件接口
     */
    @GET("upload/api/feign/one")
    Observable<Result<FileItem>> getFileOne(@Query("id") String id, @Query("divcol") String divCol);

}

package app.circle;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdfiles.entity.Files;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregion.entity.circle.CircleType;
import com.selveno.bdregioncircle.entity.BindParam;
import com.selveno.bdregioncircle.entity.CircleCheckParam;
import com.selveno.bdregioncircle.entity.CircleComment;
import com.selveno.bdregioncircle.entity.CircleListParam;
import com.selveno.bdregioncircle.entity.CircleMessage;
import com.selveno.bdregioncircle.entity.CircleSave;
import com.selveno.bdregioncircle.entity.CircleSearchItem;
import com.selveno.bdregioncircle.entity.CircleSearchParam;
import com.selveno.bdregioncircle.entity.CommentItem;
import com.selveno.bdregioncircle.entity.NearbyCircleParam;
import com.selveno.bdregioncircle.entity.SearchResult;
import com.selveno.bdregioncircle.entity.ThemeArtItem;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 广场接口
 */
public interface CircleApi {
    /**
     * 获取文件
     */
    @GET("upload/api/file/one/{id}/{divcol}")
    Observable<Result<Files>> getFile(@Path("id") String id, @Path("divcol") String divcol);

    /**
     * 发表评论
     * @param item 评论
     */
    @POST("circle/api/theme/comment")
    Observable<Result<CircleComment>> postComment(@Body CommentItem item);

    /**
     * 点赞评论
     * @param id 评论ID
     * @param divcol 评论分区号
     */
    @POST("circle/api/news/circle/commentLike/{divcol}/{id}")
    Observable<Result> likeComment(@Path("id") String id, @Path("divcol") String divcol);
    /**
     * 列出评论
     * @param id 评论ID
     * @param divcol 评论分区号
     */
    @GET("circle/api/theme/commentListApp")
    Observable<Result<PageItem<CircleComment>>> listThemeComments(@Query("id") String id, @Query("divcol") String divcol,
                                                               @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * 列出子评论
     * @param id 评论ID
     * @param divcol 评论分区号
     */
    @GET("circle/api/theme/getCommentChild")
    Observable<Result<PageItem<CircleComment>>> listChildComments(@Query("id") String id, @Query("divcol") String divcol,
                                                            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 列出附近圈子
     */
    @POST("circle/api/news/circle/getRegionByRange")
    Observable<Result<PageItem<ThemeArtItem>>> getNearbyCircles(@Body NearbyCircleParam param);





    /**
     * 列出圈子
     */
    @POST("circle/api/news/circle/list")
    Observable<Result<PageItem<CircleItem>>> listCircles(@Body CircleListParam param);

    /**
     * 获取圈子
     */
    @GET("circle/api/news/circle/one/{id}/{divcol}")
    Observable<Result<CircleItem>> getCircle(@Path("id") String id, @Path("divcol") String divcol);

    /**
     * 获取随机圈子
     */
    @GET("circle/api/news/circle/getRandom")
    Observable<Result<List<CircleItem>>> getRandomCircles(@Query("pageNum") int num, @Query("type") int type);

    /**
     * 圈子保存
     */
    @POST("circle/api/news/circle/save")
    Observable<Result> saveCircle(@Body CircleSave param);

    /**
     * 审核圈子
     */
    @POST("circle/api/news/circle/examine")
    Observable<Result> examineCircle(@Body CircleCheckParam param);

    /**
     * 新消息列表
     */
    @GET("circle/api/theme/new/msg/list")
    Observable<Result<PageItem<CircleMessage>>> listNewMessages(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 删除话题
     */
    @POST("circle/api/theme/delete")
    Observable<Result> deleteTheme(@Query("themeId") String themeId, @Query("divcol") String divcol);

    /**
     * 圈子分类列表
     */
    @GET("circle/api/theme/type/all")
    Observable<Result<List<CircleType>>> listCircleTypes();

    /**
     * 绑定关联
     */
    @POST("circle/api/theme/type/bind")
    Observable<Result> bindTheme(@Body BindParam param);


    /**
     * 全局搜索
     */
    @POST("globalsearch/api/new/gloable/search/list")
    Observable<Result<SearchResult<CircleSearchItem>>> searchGlobal(@Body CircleSearchParam param);

}

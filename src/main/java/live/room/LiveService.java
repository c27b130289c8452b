/*
 * Declares the Retrofit endpoints for live rooms, replays, discussion topics and room messages.
 * Each returns an RxJava Observable of the shared Result wrapper, and paged queries wrap their
 * items in PageItem. The request classes in this package create the interface from ApiClient's
 * Retrofit instance and either pass an observable to execute or subscribe to it directly.
 * Parameters travel as @Body objects, @Path segments or @Query values. Endpoints returning a bare
 * Result carry no typed data, so their callers read only the code and message.
 */
package live.room;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.entity.AnchorListParam;
import com.selveno.bdregionlive.entity.ChangeLiveGoodsParam;
import com.selveno.bdregionlive.entity.CoversationItem;
import com.selveno.bdregionlive.entity.LiveApplyParam;
import com.selveno.bdregionlive.entity.LiveDomain;
import com.selveno.bdregionlive.entity.LiveGoodsParam;
import com.selveno.bdregionlive.entity.LivePreDeleteParam;
import com.selveno.bdregionlive.entity.LiveSubject;
import com.selveno.bdregionlive.entity.LogTimeGroup;
import com.selveno.bdregionlive.entity.MessagePageParam;
import com.selveno.bdregionlive.entity.PositionParam;
import com.selveno.bdregionlive.entity.SendMessageParam;
import com.selveno.bdregionlive.entity.SubjectListItem;
import com.selveno.bdregionlive.entity.SubjectParam;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL of the instance
 * ApiClient supplies. listAnchors, getOneAnchor, getOneBack, deleteLog, speakShop, saveLiveShop
 * and newLogList are the endpoints called by the request classes here. getLogListNoPage and
 * newLogList share the same six filter queries, and newLogList adds pageNum and pageSize.
 * speechUser sends two path ids plus a status query, and deleteMessage sends both of its values as
 * queries.
 */
public interface LiveService {
    //查询所有直播分页列表
    @POST("live/api/app/anchor/list")
    Observable<Result<PageItem<LiveItem>>> listAnchors(@Body AnchorListParam param);

    //查询所有直播一个
    @GET("live/api/app/anchor/one/{id}")
    Observable<Result<LiveItem>> getOneAnchor(@Path("id") String id);

    //查询所有回播列表
    @GET("live/api/app/anchor/logListNoPage")
    Observable<Result<List<PreLiveItem>>> getLogListNoPage(@Query("regionId") String regionId, @Query("type") int type, @Query("starTime") String startTime, @Query("endTime") String endTime, @Query("recommendType") int recommendType, @Query("orderType") int orderType);

    //按时间分组分页查询回播
    @GET("live/api/app/anchor/getLogByTimeGroupPage")
    Observable<Result<PageItem<PreLiveItem>>> getLogByTimeGroupPage(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("mytime") String mytime);

    //查询讨论数据分组
    @POST("live/api/anchor/subject/info")
    Observable<Result<PageItem<SubjectListItem>>> getSubjectInfo(@Body SubjectParam param);

    //直播一个回播
    @GET("live/api/app/anchor/getOneBack/{id}")
    Observable<Result<PreLiveItem>> getOneBack(@Path("id") String id);

    //发送消息
    @POST("live/api/anchor/msg/send")
    Observable<Result> sendMessage(@Body SendMessageParam param);

    //申请直播间
    @POST("live/api/back/anchor/live")
    Observable<Result<LiveDomain>> applyLive(@Body LiveApplyParam param);

    // 禁言/解禁用户
    @POST("live/api/app/anchor/speechUser/{anchorId}/{userId}")
    Observable<Result> speechUser(@Path("anchorId") String anchorId, @Path("userId") String userId, @Query("status") int status);

    //全部禁言
    @POST("live/api/app/anchor/speech/{id}")
    Observable<Result> speech(@Path("id") String id);

    //    消息操作
    @POST("live/api/anchor/msg/delete")
    Observable<Result> deleteMessage(@Query("id") String id, @Query("divcol") String divcol);

    //查询所有直播列表
    @GET("live/api/app/anchor/getLogByTimeGroup")
    Observable<Result<PageItem<LogTimeGroup>>> getLogByTimeGroup(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("logNum") int logNum);

    // 一个讨论
    @GET("live/api/anchor/subject/one/{id}")
    Observable<Result<LiveSubject>> getSubjectOne(@Path("id") String id);

    // 点赞
    @POST("live/api/app/anchor/likeLive/{id}")
    Observable<Result> likeLive(@Path("id") String id, @Query("type") int type);

    // 删除直播
    @POST("live/api/app/anchor/deleteLog")
    Observable<Result> deleteLog(@Body LivePreDeleteParam param);

    // 查询初始化直播间
    @POST("live/api/app/anchor/getOne")
    Observable<Result<LiveItem>> getOne(@Body PositionParam param);

    // 修改讲解商品
    @POST("live/api/back/anchor/speakShop")
    Observable<Result> speakShop(@Body ChangeLiveGoodsParam param);

    // 直播商品
    @POST("live/api/back/anchor/saveLiveShop")
    Observable<Result> saveLiveShop(@Body LiveGoodsParam param);

    // 直播列表
    @GET("live/api/app/anchor/newLogList")
    Observable<Result<PageItem<PreLiveItem>>> newLogList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("regionId") String regionId, @Query("type") int type, @Query("starTime") String startTime, @Query("endTime") String endTime, @Query("recommendType") int recommendType, @Query("orderType") int orderType);

    // 查询直播间消息
    @POST("live/api/anchor/msg/list")
    Observable<Result<PageItem<CoversationItem>>> listMessages(@Body MessagePageParam param);
}

/*
 * Declares the Retrofit endpoints that the presenters in this package call to manage caster video
 * resources, start a stream, switch its scene, and handle layouts and components. Every method is
 * a POST that returns an RxJava Observable wrapping a Result envelope. List calls take a
 * CommonPageParam and return a PageItem page, while save and delete calls return an untyped Result
 * whose code the caller checks.
 */
package caster.presenter;

import com.selveno.bdconnector.entity.CommonPageParam;
import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdlivepush.caster.entity.CasterItem;
import com.selveno.bdlivepush.caster.entity.CasterResult;
import com.selveno.bdlivepush.caster.entity.ChangeCasterSceneConfigParam;
import com.selveno.bdlivepush.caster.entity.ComponentItem;
import com.selveno.bdlivepush.caster.entity.MultiPushStartParam;
import com.selveno.bdlivepush.caster.entity.VideoResource;
import com.selveno.bdlivepush.caster.entity.VideoSaveParam;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CasterApi {
    @POST("live/api/caster/live/video/list")
    Observable<Result<PageItem<VideoResource>>> listVideos(@Body CommonPageParam commonPageParam);
    @POST("live/api/caster/live/video/save")
    Observable<Result> saveVideo(@Body VideoSaveParam videoSaveParam);
    /**
     * The id argument is substituted into the {id} path segment, so deleting id "abc" posts to
     * live/api/caster/live/video/delete/abc with no request body.
     */
    @POST("live/api/caster/live/video/delete/{id}")
    Observable<Result> deleteVideo(@Path("id") String id);

    @POST("live/api/caster/start")
    Observable<Result<CasterResult>> startCaster(@Body MultiPushStartParam startParam);

    @POST("live/api/caster/changeCasterSceneConfig")
    Observable<Result> changeSceneConfig(@Body ChangeCasterSceneConfigParam param);

    @POST("live/api/caster/layout/list")
    Observable<Result<PageItem<CasterItem>>> listLayouts(@Body CommonPageParam param);

    /**
     * Uses the same path substitution as video delete, and no request body is sent.
     */
    @POST("live/api/caster/layout/delete/{id}")
    Observable<Result> deleteLayout(@Path("id")String id);

    @POST("live/api/caster/layout/save")
    Observable<Result> saveLayout(@Body CasterItem item);

    @POST("live/api/caster/component/list")
    Observable<Result<PageItem<ComponentItem>>> listComponents(@Body CommonPageParam param);

    @POST("live/api/caster/component/save")
    Observable<Result> saveComponent(@Body ComponentItem item);

    /**
     * Uses the same path substitution as video delete, and no request body is sent.
     */
    @POST("live/api/caster/component/delete/{id}")
    Observable<Result> deleteComponent(@Path("id")String id);
}

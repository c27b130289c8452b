package v4;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.RegionItem;
import com.selveno.bdregion.entity.live.AddPreviewParam;
import com.selveno.bdregion.entity.live.PreviewParamNew;
import com.selveno.bdregion.entity.search.CircleSearchItem;
import com.selveno.bdregion.entity.search.CircleSearchParam;
import com.selveno.bdregioncircle.entity.SearchResult;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The server calls of the region and search screens. The global search path is the one the
 * circle search uses (app.circle.CircleApi); the project gives no other path, so the rest are the
 * server stand-in's (stubs/server/RegionEndpoints).
 */
public interface RegionApi {

    /** One page (pageNum from 0) of hits of the types in typeStr (0 circle posts, 3 users, 4 previews). */
    @POST("globalsearch/api/new/gloable/search/list")
    Observable<Result<SearchResult<CircleSearchItem>>> search(@Body CircleSearchParam param);

    /** The recommended regions, most followed first, with the user's follow state. */
    @GET("circle/api/region/commend/list")
    Observable<Result<List<RegionItem>>> listCommendRegions();

    /** One region with its fans count and the user's follow state. */
    @GET("circle/api/region/one/{id}")
    Observable<Result<RegionItem>> getRegion(@Path("id") String id);

    /** Body {regionId, followType}: 1 follows, 0 stops following, 2 toggles. The reply is the region. */
    @POST("circle/api/region/follow")
    Observable<Result<RegionItem>> followRegion(@Body Map<String, Object> body);

    /** The page element set up under a key (a banner's config: pic, link, style). */
    @GET("facade/app/elements/key/{key}")
    Observable<Result<Element>> getElement(@Path("key") String key);

    /** Schedules a live preview: id is the live (course) id, startTime "yyyy-MM-dd HH:mm:ss". */
    @POST("live/api/notice/save")
    Observable<Result> createNotice(@Body PreviewParamNew param);

    /** Changes a preview's title and start (noticeStart "yyyy-MM-dd HH:mm:ss"). */
    @POST("live/api/notice/update")
    Observable<Result> updateNotice(@Body AddPreviewParam param);
}

package app.api;

import com.raldavia.app.entity.TotalCount;
import com.selveno.bdbase.entity.Element;
import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdelements.entity.Page;
import com.selveno.bdintegral.entity.IntegralCount;
import com.selveno.bdintegral.entity.RecordResult;
import com.selveno.bdintegral.entity.SignMission;
import com.selveno.bdintegral.entity.UserLevel;
import com.selveno.bdprofile.entity.CountItem;
import com.selveno.bdregion.entity.Anchor;
import com.selveno.bdregion.entity.search.UserSearchItem;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server calls of the "My" page and of the screens it opens. facade/app/elements/page is the
 * path the tree's element loaders use; the real paths of the others are not known, so they are
 * the server stand-in's (stubs/server/MyPageEndpoints). Paging bodies hold pageNum and pageSize
 * (pageNum counts from 1).
 */
public interface MyPageService {

    /** The elements (blocks) of a server-built page. */
    @GET("facade/app/elements/page")
    Observable<Result<List<Element>>> getElements(@Query("pageId") Integer pageId, @Query("type") Integer type);

    /** A server-built page; data is null when no such page is set up. */
    @GET("facade/app/page/{id}")
    Observable<Result<Page>> getPage(@Path("id") int id);

    /** The user's posts, follows, fans and likes; with a live room (anchorId), their mute state there. */
    @GET("facade/app/user/count/{userId}")
    Observable<Result<CountItem>> getUserCount(@Path("userId") String userId, @Query("anchorId") String anchorId);

    /** Whether the help entry shows. */
    @GET("facade/app/help/visible")
    Observable<Result<Boolean>> getHelpVisible();

    /** The user's anchor record (region, caster); data is null for a user who has none. */
    @GET("facade/app/user/anchor/{userId}")
    Observable<Result<Anchor>> getAnchor(@Path("userId") String userId);

    /**
     * Retrofit rejects a null {userId} with IllegalArgumentException while it builds the request.
     * The same holds for every userId path below.
     */
    @GET("facade/app/integral/count/{userId}")
    Observable<Result<IntegralCount>> getIntegralCount(@Path("userId") String userId);

    @GET("facade/app/integral/level/{userId}")
    Observable<Result<UserLevel>> getUserLevel(@Path("userId") String userId);

    /** The user's daily sign-in row. */
    @GET("facade/app/integral/sign/{userId}")
    Observable<Result<SignMission>> getSignMission(@Path("userId") String userId);

    /** Signs the user in for today; the reply is the updated row. */
    @POST("facade/app/integral/sign/{userId}")
    Observable<Result<SignMission>> sign(@Path("userId") String userId);

    /** One page of the people the user invited, with the integral the invitations earned. */
    @POST("facade/app/integral/invite/list/{userId}")
    Observable<Result<RecordResult>> listInvites(@Path("userId") String userId, @Body Map<String, Object> page);

    /**
     * The only call here that sends neither a user id nor a query.
     */
    @GET("facade/app/stats/total")
    Observable<Result<TotalCount>> getTotalCount();

    /**
     * One page of the user's fans, each with its fans count and whether the signed-in user follows
     * it; total is the fans count.
     */
    @POST("facade/app/user/fans/list/{userId}")
    Observable<Result<PageItem<UserSearchItem>>> listFans(@Path("userId") String userId, @Body Map<String, Object> page);

    /** One page of the users the user follows, narrowed by an optional "keyword" in the body. */
    @POST("facade/app/user/follow/list/{userId}")
    Observable<Result<PageItem<UserSearchItem>>> listFollows(@Path("userId") String userId, @Body Map<String, Object> page);
}

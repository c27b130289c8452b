package c2;

import com.selveno.bdcircle.entity.CircleDetail;
import com.selveno.bdcircle.entity.CircleTheme;
import com.selveno.bdcircle.entity.CircleThemeListParam;
import com.selveno.bdcircle.entity.CommentAndReplyParam;
import com.selveno.bdcircle.entity.Page;
import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints of the older circle module (posts as CircleTheme). The project gives only the comment
 * path (the same as app.circle.CircleApi's); the others are the server stand-in's own.
 */
public interface CircleThemeApi {

    /** A page of posts, filtered by the param (circle, hot, post type). Stand-in's path. */
    @POST("circle/api/theme/list")
    Observable<Result<PageItem<CircleTheme>>> listThemes(@Body CircleThemeListParam param);

    /** One post. Stand-in's path. */
    @GET("circle/api/theme/one/{id}/{divcol}")
    Observable<Result<CircleTheme>> getTheme(@Path("id") String id, @Path("divcol") String divcol);

    /** One circle (its name, cover, description). Stand-in's path. */
    @GET("circle/api/circle/one/{id}")
    Observable<Result<CircleDetail>> getCircle(@Path("id") String id);

    /** A page's settings (the circle main page's tabs). Stand-in's path. */
    @GET("circle/api/page/one")
    Observable<Result<Page>> getPage(@Query("pageId") int pageId);

    /** Comments on a post (id, divcol) or replies to a comment. */
    @POST("circle/api/theme/comment")
    Observable<Result> comment(@Body CommentAndReplyParam param);
}

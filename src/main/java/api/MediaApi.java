package api;

import com.selveno.bdarticles.entity.Media;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Media accounts: those of an area group, those of a type group, and the signed-in user's
 * subscription to one. The paths are the server stand-in's own: the first commit does not give
 * them.
 */
public interface MediaApi {

    /**
     * Retrofit URL-encodes id into the path. A null id makes Retrofit throw
     * IllegalArgumentException while it builds the request.
     */
    @GET("facade/app/media/area/{id}")
    Observable<Result<List<Media>>> getAreaMedia(@Path("id") String id);

    /** The first commit calls it with (id, 0, 1); read here as a 0-based page and 1 = the whole group. */
    @GET("facade/app/media/type/{id}")
    Observable<Result<List<Media>>> getTypeMedia(@Path("id") String id, @Query("page") int page, @Query("all") int all);

    /** Subscribes, or unsubscribes when already subscribed; the reply is the new state (1 or 0). */
    @POST("facade/app/media/subscribe/{id}")
    Observable<Result<Integer>> subscribe(@Path("id") String id);
}

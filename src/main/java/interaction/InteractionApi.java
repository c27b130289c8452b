package interaction;

import com.selveno.bdconnector.entity.CommonParam;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.FollowParam;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Likes and follows. The project does not give these paths: they are the server stand-in's.
 */
public interface InteractionApi {

    /** Likes the post (id, divcol), or takes the like back when the user already likes it. */
    @POST("circle/api/theme/approve")
    Observable<Result> approve(@Body CommonParam param);

    /** followType 1 follows the user, 0 stops following. */
    @POST("facade/app/user/follow")
    Observable<Result> follow(@Body FollowParam param);
}

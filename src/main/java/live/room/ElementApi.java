/*
 * Retrofit declarations for a page's custom elements and for banner lists, each returning an
 * RxJava Observable of the Result wrapper, with every argument sent as a URL query parameter.
 */
package live.room;

import com.selveno.bdbase.entity.Banner;
import com.selveno.bdbase.entity.Element;
import com.selveno.bdconnector.entity.Result;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

// 自定义元素请求接口
public interface ElementApi {
    @GET("facade/app/elements/page")
    Observable<Result<List<Element>>> getPageElements(@Query("pageId") Integer pageId, @Query("type") Integer type);

    /**
     * ids is sent as one string. Retrofit leaves a null query value out of the URL, so a null
     * region drops that parameter.
     */
    @GET("facade/app/elements/banners")
    Observable<Result<List<Banner>>> getBanners(@Query("ids") String ids, @Query("region") String region);
}

/*
 * Declares the two Retrofit calls that ElementLoader chains. getElements fetches a page's elements
 * by page id and type, then getBanners fetches the banners whose ids and optional region come from
 * a banner element's config.
 */
package app.circle;

import com.selveno.bdbase.entity.Banner;
import com.selveno.bdbase.entity.Element;
import com.selveno.bdconnector.entity.Result;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ElementApi {
    /**
     * 扩展按钮接口
     */
    @GET("facade/app/elements/page")
    Observable<Result<List<Element>>> getElements(@Query("pageId") Integer pageId, @Query("type") Integer type);

    /**
     * 获取广告信息
     */
    @GET("facade/app/elements/banners")
    Observable<Result<List<Banner>>> getBanners(@Query("ids") String ids, @Query("region") String region);
}

package api;

import com.selveno.bdarticles.entity.Article;
import com.selveno.bdarticles.entity.Channel;
import com.selveno.bdarticles.entity.CityItem;
import com.selveno.bdbase.entity.weather.Weather;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdelements.entity.Page;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The home pages' calls: the channels (pages) the user may keep, a channel's or an area's articles
 * a page at a time, albums by id, the areas to choose from and an area's weather. The paths are
 * the server stand-in's own: the first commit does not give them.
 */
public interface ArticleApi {

    /**
     * A null area or columnId in getArticles is left out of the query by Retrofit. page and size
     * are ints and always sent.
     */
    @GET("facade/app/channel/pages")
    Observable<Result<List<Page>>> getChannelPages();

    /** page is 0-based; area or columnId picks the articles. */
    @GET("facade/app/article/list")
    Observable<Result<List<Article>>> getArticles(@Query("area") String area, @Query("columnId") Integer columnId,
                                                  @Query("page") int page, @Query("size") int size);

    /** ids: album ids, comma separated. */
    @GET("facade/app/album/list")
    Observable<Result<List<Channel>>> getAlbums(@Query("ids") String ids);

    /**
     * No query parameters. The whole list comes back in one reply, unpaged.
     */
    @GET("facade/app/city/list")
    Observable<Result<List<CityItem>>> getCities();

    /** code: the area's adcode; days: how many days of forecast. */
    @GET("facade/app/weather")
    Observable<Result<Weather>> getWeather(@Query("code") String code, @Query("days") int days);
}

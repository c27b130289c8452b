package api;

import com.selveno.bdarticles.entity.Article;
import com.selveno.bdarticles.entity.ArticleRead;
import com.selveno.bdarticles.entity.Channel;
import com.selveno.bdarticles.entity.Comment;
import com.selveno.bdarticles.entity.NewsDate;
import com.selveno.bdarticles.entity.ProgramMonthData;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The news views' calls: an article's comments, readers and similar articles, a column's or the
 * element's articles, the articles of a day, the days that have news, a programme's month, the
 * channels and their subscriptions. The paths are the server stand-in's own: the first commit does
 * not give them.
 */
public interface NewsApi {

    /** page counts from 1; columnId and subject name the commented thing. */
    @GET("facade/app/comment/list")
    Observable<Result<List<Comment>>> getComments(@Query("page") int page, @Query("size") int size,
                                                  @Query("columnId") String columnId, @Query("subject") String subject);

    /** The readers of an article; asking records the signed-in user as a reader. */
    @GET("facade/app/article/read/{id}")
    Observable<Result<ArticleRead>> getReaders(@Path("id") String id);

    /**
     * needpic and type are boxed, so null leaves them out of the query. size is an int and is
     * always sent.
     */
    @GET("facade/app/article/similar")
    Observable<Result<List<Article>>> getSimilar(@Query("id") String id, @Query("divcol") String divcol, @Query("size") int size,
                                                 @Query("needpic") Boolean needpic, @Query("type") Integer type);

    /**
     * No page or size: the column's articles come back as one list.
     */
    @GET("facade/app/column/articles")
    Observable<Result<List<Article>>> getColumnArticles(@Query("columnId") String columnId);

    /** orderType 1 newest first, 2 at random. */
    @GET("facade/app/element/articles")
    Observable<Result<List<Article>>> getElementArticles(@Query("channelId") Integer channelId, @Query("size") Integer size,
                                                         @Query("needpic") Boolean needpic, @Query("orderType") Integer orderType);

    /** date "yyyy-MM-dd"; page counts from 1. */
    @GET("facade/app/article/date")
    Observable<Result<List<Article>>> getDateArticles(@Query("columnId") int columnId, @Query("date") String date,
                                                      @Query("page") int page, @Query("size") int size);

    /** The days up to date, each with its count of articles. */
    @GET("facade/app/news/dates")
    Observable<Result<List<NewsDate>>> getDates(@Query("columnId") int columnId, @Query("date") String date);

    /** month "yyyy-MM": the programme's articles of that month, one a day. */
    @GET("facade/app/program/month")
    Observable<Result<List<ProgramMonthData>>> getProgramMonth(@Query("programId") int programId, @Query("month") String month);

    /** The recommended channels of a column. */
    @GET("facade/app/channel/commend")
    Observable<Result<List<Channel>>> getCommendChannels(@Query("columnId") String columnId);

    /** The channels named (ids comma separated), each as an article-shaped row (title, channelId). */
    @GET("facade/app/channel/list")
    Observable<Result<List<Article>>> getChannels(@Query("ids") String ids);

    /**
     * The id is an int here and in subscribe, unlike the String ids of the article calls. Retrofit
     * writes it into the path as decimal text.
     */
    @GET("facade/app/channel/info/{id}")
    Observable<Result<Channel>> getChannel(@Path("id") int id);

    /** subscribe true subscribes, false stops; the reply is the new state. */
    @POST("facade/app/channel/subscribe/{id}")
    Observable<Result<Boolean>> subscribe(@Path("id") int id, @Query("subscribe") boolean subscribe);
}

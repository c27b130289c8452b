package com.selveno.bdintegral.data;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdintegral.entity.Banner;
import com.selveno.bdintegral.entity.IntegralConfig;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;

/**
 * The points services the cache and the mission page read: the points rules (what each action
 * earns, by config type) and the mission page's banners. The paths are the server stand-in's own:
 * the first commit does not give them.
 */
public interface IntegralApi {

    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * callers build from ApiClient.
     */
    @GET("facade/app/integral/config")
    Observable<Result<List<IntegralConfig>>> getConfigs();

    @GET("facade/app/integral/banners")
    Observable<Result<List<Banner>>> getBanners();
}

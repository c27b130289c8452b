package app.api;

import com.selveno.bdbase.entity.Version;
import com.selveno.bdconnector.entity.Result;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;

/**
 * The newest published version of the app. The real path is not known; this one is the server
 * stand-in's (stubs/server/MyPageEndpoints).
 */
public interface VersionService {

    /**
     * No query is sent. Comparing the reply with the installed version is left to the caller.
     */
    @GET("facade/app/version")
    Observable<Result<Version>> getVersion();
}

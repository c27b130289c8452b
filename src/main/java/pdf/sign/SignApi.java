/*
 * Retrofit endpoints for signing: a GET that fetches the signature data and a POST that submits an
 * approval, each returning an observable Result.
 */
package pdf.sign;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdpdf.entity.CheckParam;
import com.selveno.bdpdf.entity.SignData;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SignApi {
    @GET("lnoa/app/original/getSign")
    Observable<Result<SignData>> getSign();
    @POST("lnoa/app/process/approve")
    Observable<Result> approve(@Body CheckParam checkParam);
}

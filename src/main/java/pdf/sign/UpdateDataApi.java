/*
 * Retrofit endpoint that posts PdfData as the request body and returns an observable Result.
 */
package pdf.sign;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdpdf.entity.PdfData;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UpdateDataApi {
    @POST("lnoa/api/fileData/updateDataIos")
    Observable<Result> updateData(@Body PdfData pdfData);
}

/*
 * Sends edited PDF data to the server and reports the outcome through UpdateCallback. The request
 * runs on a background scheduler and the reply is delivered on the main thread. A result code of
 * 200 means success; any other code goes to error with the server's code and message.
 */
package pdf.sign;

import android.content.Context;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdpdf.entity.PdfData;

import schedulers.BackgroundSchedulers;
import mainthread.MainThreadSchedulers;
import network.ApiClient;
import network.ResultObserver;

public class PdfUpdater {

    public final Context context;
    public final UpdateCallback callback;

    public PdfUpdater(Context context, UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void updateData(PdfData data) {
        ApiClient.get(context).retrofit(false, false)
                .create(UpdateDataApi.class)
                .updateData(data)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new ResultObserver(context) {
                    @Override
                    public void onFinish() {

                    }

                    /*
                     * 加载成功
                     * */
                    @Override
                    public void onSuccess(Object obj) {
                        // ResultObserver hands over the reply body as Object, so it is cast to
                        // Result before its code is read.
                        Result result = (Result) obj;
                        handleResult(result);
                    }
                });
    }

    private void handleResult(Result result) {
        // Only the code decides the branch, so a reply with code 200 calls onSuccess whatever its
        // message says.
        if (result.getCode() == 200) {
            callback.onSuccess();
        } else {
            callback.error(result.getCode(), result.getMsg());
        }
    }

    public interface UpdateCallback {
        void onSuccess();
        void error(int code, String msg);
    }
}

package integral;

import android.content.Context;

import com.selveno.bdconnector.entity.Result;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Tells the server that the signed-in user did an integral task (configId: the IntegralConfig),
 * on the post id/divcol where there is one, so the server awards the task's points.
 */
public class IntegralTracker extends BaseRequest {

    public IntegralTracker(Context context) {
        super(context, null);
    }

    public static void track(Context context, Long configId, String id, String divcol) {
        Map<String, Object> task = new HashMap<>();
        // Null values stay in the map. configId, id and divcol are sent as given.
        task.put("configId", configId);
        task.put("id", id);
        task.put("divcol", divcol);
        // A new tracker is made for each report. Its result and finish are ignored, so a failed
        // report is neither retried nor shown.
        IntegralTracker tracker = new IntegralTracker(context);
        tracker.execute(ApiClient.get(context).retrofit(false, false).create(Api.class).report(task));
    }

    @Override
    public void onResult(Result result) {
    }

    @Override
    public void onFinish() {
    }

    /** The project does not give this path: it is the server stand-in's. */
    public interface Api {
        @POST("facade/app/integral/task")
        Observable<Result> report(@Body Map<String, Object> task);
    }
}

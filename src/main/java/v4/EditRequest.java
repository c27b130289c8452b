package v4;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdregion.entity.live.AddPreviewParam;
import com.selveno.bdregion.entity.live.PreviewParamNew;

import network.ApiClient;
import request.BaseRequest;

/**
 * Creates or changes a scheduled live (preview): {@code onSuccess} once the server has saved it,
 * or {@code error} with the server's code and message. Times are "yyyy-MM-dd HH:mm:ss".
 */
public class EditRequest extends BaseRequest {
    private final Callback callback;

    public EditRequest(Context context, LifecycleOwner owner, Callback callback) {
        super(context, owner);
        this.callback = callback;
    }

    /** Changes preview id to this title and start time. */
    public void update(String id, String title, String time) {
        // Here id is the preview's own id, not the live's.
        AddPreviewParam param = new AddPreviewParam();
        param.setId(id);
        param.setTitle(title);
        // The update parameter calls the start noticeStart; time must be "yyyy-MM-dd HH:mm:ss".
        param.setNoticeStart(time);
        execute(api().updateNotice(param));
    }

    /** Schedules a new preview of live liveId. */
    public void create(String liveId, String title, String time) {
        PreviewParamNew param = new PreviewParamNew();
        // For a new preview the id is the live (course) id it belongs to, not a preview id.
        param.setId(liveId);
        param.setTitle(title);
        param.setStartTime(time);
        execute(api().createNotice(param));
    }

    private RegionApi api() {
        return ApiClient.get(context).retrofit(false, false).create(RegionApi.class);
    }

    @Override
    public void onResult(Result result) {
        // Any 200 counts as saved; the reply's data is not read.
        if (result.getCode() != null && result.getCode() == 200) {
            callback.onSuccess();
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
    }

    public interface Callback {
        void error(int code, String msg);

        void onSuccess();
    }
}

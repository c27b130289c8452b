/*
 * Fetches one month of a programme's articles through NewsApi for a dialog and reports to a
 * DataCallback. onResult gives the list on code 200 or the code and message otherwise, and
 * onFinish passes on to finish.
 */
package loader;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import callback.DataCallback;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import api.NewsApi;
import network.ApiClient;
import request.BaseRequest;

/** A programme's articles of one month, one a day (the programme month dialog). */
public class ProgramLoader extends BaseRequest {
    private final DataCallback callback;

    public ProgramLoader(Context context, Dialog dialog, DataCallback callback) {
        // The dialog serves as lifecycle owner only when it implements LifecycleOwner. A plain
        // Dialog gives null here.
        super(context, dialog instanceof LifecycleOwner ? (LifecycleOwner) dialog : null);
        this.callback = callback;
    }

    /** month: "yyyy-MM". */
    public void load(int programId, String month) {
        execute(api().getProgramMonth(programId, month));
    }

    private NewsApi api() {
        return ApiClient.get(context).retrofit(false, false).create(NewsApi.class);
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            // The data goes on as a raw List, unchecked. A 200 reply with null data reaches
            // onSuccess as null.
            callback.onSuccess((List) result.getData());
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }
}

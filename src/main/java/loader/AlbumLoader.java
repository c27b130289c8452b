/*
 * load sends the ids to ArticleApi.getAlbums through BaseRequest.execute. onResult passes the data
 * on for a 200 code and reports every other answer to error, and onFinish then calls finish.
 */
package loader;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.selveno.bdconnector.entity.Result;

import java.util.List;

import api.ArticleApi;
import network.ApiClient;
import request.BaseRequest;

/** The albums of the ids given (comma separated), in the server's order; ends with the fragment. */
public class AlbumLoader extends BaseRequest {
    private final Callback callback;

    public AlbumLoader(Activity activity, Fragment fragment, Callback callback) {
        super(activity, fragment);
        this.callback = callback;
    }

    public void load(String ids) {
        execute(ApiClient.get(context).retrofit(false, false).create(ArticleApi.class).getAlbums(ids));
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            // The data is cast unchecked to a raw List, so null data reaches onSuccess as null.
            callback.onSuccess((List) result.getData());
        } else {
            // A missing code is reported as -1.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        callback.finish();
    }

    public interface Callback {
        void onSuccess(List albums);

        void finish();

        void error(int code, String msg);
    }
}

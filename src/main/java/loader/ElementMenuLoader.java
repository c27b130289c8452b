package loader;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import app.api.MyPageService;
import network.ApiClient;
import request.BaseRequest;

/**
 * Loads the elements of a server-built page (the "My" page's menu blocks): {@code onStart}, then
 * {@code onSuccess} with the elements, or {@code onEmpty} when the page has none, or
 * {@code error} with the server's code and message; {@code finish} comes last in every case.
 */
public class ElementMenuLoader extends BaseRequest {
    private final int type;
    private final ElementListener listener;

    public ElementMenuLoader(int type, Activity activity, LifecycleOwner owner, ElementListener listener) {
        super(activity, owner);
        this.type = type;
        this.listener = listener;
    }

    /**
     * page goes to the server as given. type is fixed for the life of this loader.
     */
    public void load(int page) {
        execute(ApiClient.get(context).retrofit(false, false).create(MyPageService.class).getElements(page, type));
    }

    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            // The cast is unchecked: the elements are taken as Element without any test.
            List<Element> elements = (List<Element>) result.getData();
            // Null and empty lists both go to onEmpty, so onSuccess always gets at least one
            // element.
            if (elements == null || elements.isEmpty()) {
                listener.onEmpty();
            } else {
                listener.onSuccess(elements);
            }
        } else {
            // A null code reaches error as -1.
            listener.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        listener.finish();
    }

    public interface ElementListener {

        /**
         * Listeners that ignore start or empty pages need not write these. By default nothing
         * happens.
         */
        default void onStart() {
        }

        void onSuccess(List<Element> elements);

        default void onEmpty() {
        }

        void error(int code, String message);

        void finish();
    }
}

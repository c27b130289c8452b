package c2;

import androidx.fragment.app.FragmentActivity;

import com.selveno.bdbase.entity.Element;

import java.util.List;

/**
 * Loads the elements of an element page (type: the element kind the server filters by) with
 * their banners, through app.circle.ElementLoader, and reports an empty page apart from a full
 * one. The calls end with the activity.
 */
public class ElementLoader {
    /**
     * The element type is fixed at construction; load can then be called for any page id.
     */
    public final app.circle.ElementLoader loader;

    public ElementLoader(int type, FragmentActivity activity, final ElementCallback callback) {
        loader = new app.circle.ElementLoader(type, activity, activity, new app.circle.ElementLoader.ElementCallback() {
            @Override
            public void onElementsLoaded(List<Element> elements) {
                // Null and an empty list both go to onEmpty, so onLoaded always gets at least one
                // element.
                if (elements == null || elements.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onLoaded(elements);
                }
            }

            @Override
            public void finish() {
                callback.finish();
            }

            @Override
            public void error(int code, String msg) {
                callback.error(code, msg);
            }

            // Dropped: ElementCallback has no start callback.
            @Override
            public void onLoading() {
            }
        });
    }

    public void load(int pageId) {
        loader.loadElements(pageId);
    }

    public interface ElementCallback {
        void onLoaded(List<Element> data);

        void onEmpty();

        void error(int code, String msg);

        void finish();
    }
}

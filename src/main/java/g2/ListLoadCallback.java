package g2;

import java.util.List;

/**
 * What a page of a list load reports: the page's items (never null; empty past the last page), or
 * the server's code and message; {@link #finish()} follows either, and also a call that failed on
 * the way (which only shows a toast).
 */
public interface ListLoadCallback {

    /**
     * A raw List: callers cast the items to the type they loaded.
     */
    void onLoaded(List list);

    void error(int code, String msg);

    void finish();
}

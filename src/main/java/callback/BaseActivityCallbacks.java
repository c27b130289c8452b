package callback;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * A list that loads its next page when the refresh layout is pulled up.
 */
public interface BaseActivityCallbacks extends OnLoadMoreListener {
}

package data;

import android.content.Context;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdelements.entity.Page;

import java.util.List;

import api.ArticleApi;
import network.ApiClient;

/**
 * The channel pages by kind (their commended value: 2 fixed, 1 the user's, 0 the others), from the
 * local table page. The first time, while the table is empty, it is filled from the server's
 * channel pages. The callback runs on a background thread.
 */
public class ChannelRepository {
    private final Context context;
    private final PageDao dao;

    public ChannelRepository(Context context) {
        // Keeps the application context, since the executor task may run after the caller is gone.
        this.context = context.getApplicationContext();
        dao = PageDataBase.getInstance(context).pageDao();
    }

    public void queryPages(int type, Callback callback) {
        PageDataBase.getInstance(context).getQueryExecutor().execute(() -> {
            try {
                // The server is asked only while the table is empty; after the first save, pages
                // come only from the table.
                if (dao.count() == 0) {
                    Result<List<Page>> result = ApiClient.get(context).retrofit(false, false).create(ArticleApi.class)
                            .getChannelPages().blockingFirst();
                    if (result.getCode() == null || result.getCode() != 200 || result.getData() == null) {
                        throw new IllegalStateException(result.getMsg());
                    }
                    dao.save(result.getData().toArray(new Page[0]));
                }
                callback.onResult(dao.query(type));
            } catch (RuntimeException e) {
                callback.error();
            }
            // Runs after both onResult and error.
            callback.finish();
        });
    }

    public interface Callback {
        void error();

        void onResult(List list);

        void finish();
    }
}

package data;

import android.content.Context;

import com.selveno.bdelements.entity.Page;

/** Saves channel pages to the local table page, on a background thread. */
public class PageStorage {
    private final PageDataBase db;

    public PageStorage(Context context) {
        db = PageDataBase.getInstance(context);
    }

    public void savePages(Page[] pages) {
        // Returns at once; the caller is not told when the save ends or whether it fails.
        db.getQueryExecutor().execute(() -> db.pageDao().save(pages));
    }
}

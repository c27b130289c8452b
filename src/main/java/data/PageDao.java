/*
 * Writes Page objects into the page table and reads them back through Gson's JSON tree. save
 * flattens each Page's properties into column values. read rebuilds a JsonObject from each row's
 * typed columns, and Gson then turns it into a Page. save and query share this name-for-name
 * mapping, so a field and its column must keep one name.
 */
package data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selveno.bdelements.entity.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import json.GsonHolder;

/**
 * Table page: pages saved by id (a saved page replaces the one with its id), and the pages of one
 * kind in their order. Columns carry the Page fields' names, so a row maps to a Page field by
 * field. Called off the main thread.
 */
public class PageDao {
    private final RoomDatabase db;

    PageDao(RoomDatabase db) {
        this.db = db;
    }

    public void save(Page... pages) {
        // All pages go in one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every page of the call.
        db.beginTransaction();
        try {
            for (Page page : pages) {
                ContentValues values = new ContentValues();
                for (Map.Entry<String, JsonElement> e : GsonHolder.getInstance().getGson().toJsonTree(page).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonNull()) {
                        values.putNull(e.getKey());
                    } else if (e.getValue().getAsJsonPrimitive().isNumber()) {
                        // Every JSON number is stored as a double; SQLite's INTEGER affinity turns
                        // a whole value such as 7.0 back into 7, while REAL columns keep it as a
                        // double.
                        values.put(e.getKey(), e.getValue().getAsDouble());
                    } else {
                        values.put(e.getKey(), e.getValue().getAsString());
                    }
                }
                // CONFLICT_REPLACE deletes the row holding the same id and inserts this one whole,
                // so a column missing from values gets its default, not its old value.
                db.getOpenHelper().getWritableDatabase().insert("page", SQLiteDatabase.CONFLICT_REPLACE, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The pages whose commended is the one given, by position. */
    public List<Page> query(int commended) {
        return read(db.query("SELECT * FROM `page` WHERE `commended` = ? ORDER BY `position`", new Object[]{commended}));
    }

    public int count() {
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM `page`", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static List<Page> read(Cursor cursor) {
        List<Page> pages = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    int type = cursor.getType(i);
                    if (type == Cursor.FIELD_TYPE_INTEGER) {
                        row.addProperty(cursor.getColumnName(i), cursor.getLong(i));
                    } else if (type == Cursor.FIELD_TYPE_FLOAT) {
                        row.addProperty(cursor.getColumnName(i), cursor.getDouble(i));
                    } else if (type == Cursor.FIELD_TYPE_STRING) {
                        row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                pages.add(GsonHolder.getInstance().getGson().fromJson(row, Page.class));
            }
        } finally {
            // The cursor is closed here, so read owns any cursor passed to it.
            cursor.close();
        }
        return pages;
    }
}

/*
 * Builds the SQLite open helper for the page database: a version-1 schema of one table, page, plus
 * the invalidation tracker and a single shared PageDao. Room calls createOpenHelper and
 * createInvalidationTracker itself when the database is built, and both name the same table.
 */
package data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * What Room's processor would write for PageDataBase: the schema of table page (the columns of
 * the Page entity, the three with a default of 0 as it declares) and its DAO.
 */
public final class PageDataBase_Impl extends PageDataBase {
    private PageDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // Column names equal the Page fields that PageDao maps by name; id is the primary
                // key that save replaces on.
                db.execSQL("CREATE TABLE IF NOT EXISTS `page` (`id` INTEGER NOT NULL, `title` TEXT, `intro` TEXT, "
                        + "`type` INTEGER, `config` TEXT, `commended` INTEGER, `position` INTEGER, `navImageNor` TEXT, "
                        + "`navImageSel` TEXT, `navImageWidth` REAL, `navImageHeight` REAL, `navBackHeight` REAL, "
                        + "`navBackWidth` REAL, `navBackImg` TEXT, `navType` INTEGER DEFAULT 0, "
                        + "`navLogoStyle` INTEGER DEFAULT 0, `closeShare` INTEGER DEFAULT 0, PRIMARY KEY(`id`))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this when it must rebuild the schema destructively.
                db.execSQL("DROP TABLE IF EXISTS `page`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Storing the opened database in mDatabase and starting the tracker let Room and
                // its observers reach page once it is open.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new RoomOpenHelper(config, delegate, "page_1")).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "page");
    }

    @Override
    public void clearAllTables() {
        // Empties page but keeps the table and its schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `page`");
    }

    @Override
    public synchronized PageDao pageDao() {
        // Created once under the method's lock, so every caller shares one PageDao.
        if (dao == null) {
            dao = new PageDao(this);
        }
        return dao;
    }
}

/*
 * Implements the Room database by hand. The open helper creates or drops the single table
 * integral_config, and the invalidation tracker watches that table. integralConfigDao returns one
 * IntegralConfigDaoImpl per database. Room calls createOpenHelper and createInvalidationTracker
 * while building the database.
 */
package com.selveno.bdintegral.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * What Room's processor would write for IntegralDataBase: the schema of table integral_config
 * (the columns IntegralConfigDaoImpl binds) and its DAO.
 */
public final class IntegralDataBase_Impl extends IntegralDataBase {
    private IntegralConfigDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1; the delegate's methods are what Room's open helper runs on create,
        // drop and open.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // Only id is NOT NULL, and it is the primary key, so a second row with the same id
                // hits that key; every other column may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `integral_config` (`id` INTEGER NOT NULL, `title` TEXT, "
                        + "`type` INTEGER, `shows` INTEGER, `toplimit` INTEGER, `awardType` INTEGER, `award` INTEGER, "
                        + "`growType` INTEGER, `growNum` INTEGER, `quickUrl` TEXT, `period` INTEGER, `position` INTEGER, "
                        + "`duration` INTEGER, `completeNum` INTEGER, `completed` INTEGER, `integralList` TEXT, "
                        + "`integralTotal` INTEGER, PRIMARY KEY(`id`))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `integral_config`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Keeping the opened database and starting the tracker here lets the tracker see
                // later writes to integral_config.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        // The last argument is the identity hash that Room stores with the schema and compares on
        // later opens.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new RoomOpenHelper(config, delegate, "integral_config_1")).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "integral_config");
    }

    @Override
    public void clearAllTables() {
        // Empties the table but keeps it.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `integral_config`");
    }

    @Override
    public synchronized IntegralConfigDao integralConfigDao() {
        // Lazy and synchronized, so every caller shares one DAO.
        if (dao == null) {
            dao = new IntegralConfigDaoImpl(this);
        }
        return dao;
    }
}

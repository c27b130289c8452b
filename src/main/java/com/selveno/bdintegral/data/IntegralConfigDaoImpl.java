/*
 * Maps IntegralConfig objects to and from rows of the integral_config table through Room's
 * support-SQLite API. The writes, insert and deleteAll, run synchronously on the caller's thread,
 * each inside its own transaction. The three reads fix their SQL and bound arguments when called
 * and return a raw Maybe whose callable maps cursor rows column by column. Each scalar NULL is
 * kept as null, just as the insertion adapter binds a null field as NULL. One converter instance
 * turns integralList into a string on write and back on read, and completed is stored as a 0/1
 * integer.
 */
package com.selveno.bdintegral.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selveno.bdintegral.entity.IntegralConfig;

import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the integral_config table. All reads return a deferred Maybe built from a Callable,
 * so the query runs only when that source executes, not when the method is called.
 */
@SuppressWarnings("unchecked")
public final class IntegralConfigDaoImpl implements IntegralConfigDao {
    /**
     * Database that every statement here runs on; insert and deleteAll also use it to begin,
     * commit and end their transactions.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert call; it executes its INSERT
     * statement once per entity, binding each entity through bind below.
     */
    public final EntityInsertionAdapter<IntegralConfig> __insertionAdapterOfIntegralConfig;

    /**
     * Reusable DELETE statement; each deleteAll acquires it and must release it when done so the
     * same compiled statement can be handed out on the next call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Single converter used in both directions, toJson when binding integralList and fromJson when
     * reading it back, so a change to one side must keep the stored string readable by the other.
     */
    public final StringListConverter converter = new StringListConverter();

    /**
     * Creates the adapter and the delete statement but runs no SQL; their query text is requested
     * through createQuery only when a statement is first acquired and compiled.
     */
    public IntegralConfigDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfIntegralConfig = new EntityInsertionAdapter<IntegralConfig>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that breaks a uniqueness constraint, such as a duplicate
                // key, replaces the existing row instead of failing the insert. The seventeen
                // placeholders are numbered 1 to 17 in the order of this column list, and bind
                // below must use exactly the same numbering or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `integral_config` (`id`,`title`,`type`,`shows`,`toplimit`,`awardType`,`award`,`growType`,`growNum`,`quickUrl`,`period`,`position`,`duration`,`completeNum`,`completed`,`integralList`,`integralTotal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IntegralConfig value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    // id is bound as a 64-bit integer, and the three readers restore it with
                    // getLong, so its full long range survives the round trip.
                    stmt.bindLong(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    // Besides the converted integralList, title and quickUrl are the only columns
                    // bound as text.
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    // The value is unboxed and widened to long for bindLong; the readers bring
                    // this column and the other non-id numbers back with getInt.
                    stmt.bindLong(3, value.getType());
                }
                if (value.getShows() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getShows());
                }
                if (value.getToplimit() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getToplimit());
                }
                if (value.getAwardType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getAwardType());
                }
                if (value.getAward() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getAward());
                }
                if (value.getGrowType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getGrowType());
                }
                if (value.getGrowNum() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getGrowNum());
                }
                if (value.getQuickUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getQuickUrl());
                }
                if (value.getPeriod() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getPeriod());
                }
                if (value.getPosition() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getPosition());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getDuration());
                }
                if (value.getCompleteNum() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getCompleteNum());
                }
                // completed is a nullable Boolean, so it is first turned into a nullable Integer:
                // true becomes 1, false becomes 0 and null stays null, keeping three distinct
                // states in the column; the readers reverse this with a non-zero test.
                final Integer _tmp;
                if (value.getCompleted() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getCompleted() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp);
                }
                // integralList is stored as the converter's string. Only the nullness of that
                // string decides between NULL and text, so whatever toJson returns for a null or
                // empty list is exactly what lands in column 16, and fromJson must accept it on
                // the way back.
                final String _tmp_1;
                _tmp_1 = converter.toJson(value.getIntegralList());
                if (_tmp_1 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_1);
                }
                // Placeholder 17 closes the list, matching integralTotal as the last column named
                // in the INSERT.
                if (value.getIntegralTotal() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getIntegralTotal());
                }
            }
        };
        // DELETE with no WHERE clause removes every row of the table in one statement; it has no
        // placeholders, so deleteAll executes it without binding anything.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM integral_config";
            }
        };
    }

    /**
     * Returns the shared raw Collections.EMPTY_LIST. It is immutable, so a caller that adds to it
     * gets UnsupportedOperationException, and every call returns the same instance.
     */
    public static List getEmptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void insert(final IntegralConfig... integralConfigs) {
        // Rejects the call up front when it is made inside one of Room's suspending transactions,
        // before any transaction is opened here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfIntegralConfig.insert(integralConfigs);
            // Reached only after the last entity was inserted; without it, endTransaction in
            // finally discards the work.
            __db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing or rolling back, even when the insert
            // throws.
            __db.endTransaction();
        }
    }

    @Override
    public Maybe getAll() {
        final String _sql = "SELECT * FROM integral_config";
        // Zero arguments because the SQL has no placeholders. The statement stays held by the
        // callable for as long as the Maybe can be subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // fromCallable defers the work to subscription time, and each new subscription runs call
        // again, so one returned Maybe re-reads the current table every time it is subscribed.
        return Maybe.fromCallable(new Callable<List<IntegralConfig>>() {
            @Override
            public List<IntegralConfig> call() {
                // The query runs on whichever thread subscribes; false asks for no copy of the
                // cursor and null attaches no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                // The finally block closes the cursor on every path, including an exception from a
                // column lookup or from fromJson.
                try {
                    // Column positions are looked up once by name before the loop, so the mapping
                    // does not depend on the column order that SELECT * returns; if a column is
                    // missing, getColumnIndexOrThrow throws IllegalArgumentException before any
                    // row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfShows = CursorUtil.getColumnIndexOrThrow(_cursor, "shows");
                    final int _cursorIndexOfToplimit = CursorUtil.getColumnIndexOrThrow(_cursor, "toplimit");
                    final int _cursorIndexOfAwardType = CursorUtil.getColumnIndexOrThrow(_cursor, "awardType");
                    final int _cursorIndexOfAward = CursorUtil.getColumnIndexOrThrow(_cursor, "award");
                    final int _cursorIndexOfGrowType = CursorUtil.getColumnIndexOrThrow(_cursor, "growType");
                    final int _cursorIndexOfGrowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "growNum");
                    final int _cursorIndexOfQuickUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quickUrl");
                    final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfCompleteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "completeNum");
                    final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                    final int _cursorIndexOfIntegralList = CursorUtil.getColumnIndexOrThrow(_cursor, "integralList");
                    final int _cursorIndexOfIntegralTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "integralTotal");
                    // Pre-sized from the cursor's row count so appending never resizes the list;
                    // with no rows it starts at capacity zero and is returned empty.
                    final List<IntegralConfig> _result = new ArrayList<IntegralConfig>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once in cursor order; every row produces a fresh IntegralConfig
                    // filled only through its setters.
                    while(_cursor.moveToNext()) {
                        final IntegralConfig _item;
                        _item = new IntegralConfig();
                        final Long _tmpId;
                        // Each column is checked with isNull before it is read, because getLong
                        // and getInt return a plain number and cannot express NULL; without this
                        // check a stored NULL could not be told apart from a number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final Integer _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            // All numeric columns except id are read as int and boxed into Integer
                            // for the setters.
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final Integer _tmpShows;
                        if (_cursor.isNull(_cursorIndexOfShows)) {
                            _tmpShows = null;
                        } else {
                            _tmpShows = _cursor.getInt(_cursorIndexOfShows);
                        }
                        _item.setShows(_tmpShows);
                        final Integer _tmpToplimit;
                        if (_cursor.isNull(_cursorIndexOfToplimit)) {
                            _tmpToplimit = null;
                        } else {
                            _tmpToplimit = _cursor.getInt(_cursorIndexOfToplimit);
                        }
                        _item.setToplimit(_tmpToplimit);
                        final Integer _tmpAwardType;
                        if (_cursor.isNull(_cursorIndexOfAwardType)) {
                            _tmpAwardType = null;
                        } else {
                            _tmpAwardType = _cursor.getInt(_cursorIndexOfAwardType);
                        }
                        _item.setAwardType(_tmpAwardType);
                        final Integer _tmpAward;
                        if (_cursor.isNull(_cursorIndexOfAward)) {
                            _tmpAward = null;
                        } else {
                            _tmpAward = _cursor.getInt(_cursorIndexOfAward);
                        }
                        _item.setAward(_tmpAward);
                        final Integer _tmpGrowType;
                        if (_cursor.isNull(_cursorIndexOfGrowType)) {
                            _tmpGrowType = null;
                        } else {
                            _tmpGrowType = _cursor.getInt(_cursorIndexOfGrowType);
                        }
                        _item.setGrowType(_tmpGrowType);
                        final Integer _tmpGrowNum;
                        if (_cursor.isNull(_cursorIndexOfGrowNum)) {
                            _tmpGrowNum = null;
                        } else {
                            _tmpGrowNum = _cursor.getInt(_cursorIndexOfGrowNum);
                        }
                        _item.setGrowNum(_tmpGrowNum);
                        final String _tmpQuickUrl;
                        if (_cursor.isNull(_cursorIndexOfQuickUrl)) {
                            _tmpQuickUrl = null;
                        } else {
                            _tmpQuickUrl = _cursor.getString(_cursorIndexOfQuickUrl);
                        }
                        _item.setQuickUrl(_tmpQuickUrl);
                        final Integer _tmpPeriod;
                        if (_cursor.isNull(_cursorIndexOfPeriod)) {
                            _tmpPeriod = null;
                        } else {
                            _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
                        }
                        _item.setPeriod(_tmpPeriod);
                        final Integer _tmpPosition;
                        if (_cursor.isNull(_cursorIndexOfPosition)) {
                            _tmpPosition = null;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        _item.setPosition(_tmpPosition);
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        _item.setDuration(_tmpDuration);
                        final Integer _tmpCompleteNum;
                        if (_cursor.isNull(_cursorIndexOfCompleteNum)) {
                            _tmpCompleteNum = null;
                        } else {
                            _tmpCompleteNum = _cursor.getInt(_cursorIndexOfCompleteNum);
                        }
                        _item.setCompleteNum(_tmpCompleteNum);
                        final Integer _tmpCompleted;
                        if (_cursor.isNull(_cursorIndexOfCompleted)) {
                            _tmpCompleted = null;
                        } else {
                            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
                        }
                        final Boolean _tmpCompleted1;
                        if (_tmpCompleted == null) {
                            _tmpCompleted1 = null;
                        } else {
                            // Any non-zero value counts as true: 1 reads as true, 0 as false, and
                            // a value such as 2 would also read as true, while NULL stays null,
                            // mirroring the 1/0/NULL encoding in bind.
                            _tmpCompleted1 = _tmpCompleted != 0;
                        }
                        _item.setCompleted(_tmpCompleted1);
                        final String _tmpIntegralList;
                        if (_cursor.isNull(_cursorIndexOfIntegralList)) {
                            _tmpIntegralList = null;
                        } else {
                            _tmpIntegralList = _cursor.getString(_cursorIndexOfIntegralList);
                        }
                        // fromJson is called even when the column is NULL, so whether a missing
                        // list comes back as null or empty is decided by the converter, not by
                        // this mapping.
                        _item.setIntegralList(converter.fromJson(_tmpIntegralList));
                        final Integer _tmpIntegralTotal;
                        if (_cursor.isNull(_cursorIndexOfIntegralTotal)) {
                            _tmpIntegralTotal = null;
                        } else {
                            _tmpIntegralTotal = _cursor.getInt(_cursorIndexOfIntegralTotal);
                        }
                        _item.setIntegralTotal(_tmpIntegralTotal);
                        // Rows are appended in the order the cursor returns them; the query has no
                        // ORDER BY, so that order is not fixed by this SQL.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is discarded; on an empty
            // table zero rows are deleted and the transaction still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Maybe getById(long id) {
        final String _sql = "SELECT * FROM integral_config where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound here, at call time, so however late or often the Maybe is subscribed it
        // queries this id; index 1 is the single placeholder in the SQL.
        _statement.bindLong(_argIndex, id);
        return Maybe.fromCallable(new Callable<IntegralConfig>() {
            @Override
            public IntegralConfig call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfShows = CursorUtil.getColumnIndexOrThrow(_cursor, "shows");
                    final int _cursorIndexOfToplimit = CursorUtil.getColumnIndexOrThrow(_cursor, "toplimit");
                    final int _cursorIndexOfAwardType = CursorUtil.getColumnIndexOrThrow(_cursor, "awardType");
                    final int _cursorIndexOfAward = CursorUtil.getColumnIndexOrThrow(_cursor, "award");
                    final int _cursorIndexOfGrowType = CursorUtil.getColumnIndexOrThrow(_cursor, "growType");
                    final int _cursorIndexOfGrowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "growNum");
                    final int _cursorIndexOfQuickUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quickUrl");
                    final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfCompleteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "completeNum");
                    final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                    final int _cursorIndexOfIntegralList = CursorUtil.getColumnIndexOrThrow(_cursor, "integralList");
                    final int _cursorIndexOfIntegralTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "integralTotal");
                    final IntegralConfig _result;
                    // Only the first row is mapped; if several rows matched, the rest are ignored.
                    // An empty cursor takes the else branch and yields null, which is the
                    // empty-Maybe case.
                    if(_cursor.moveToFirst()) {
                        _result = new IntegralConfig();
                        final Long _tmpId;
                        // Same null-aware column reading as in getAll, applied to this single row.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _result.setTitle(_tmpTitle);
                        final Integer _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final Integer _tmpShows;
                        if (_cursor.isNull(_cursorIndexOfShows)) {
                            _tmpShows = null;
                        } else {
                            _tmpShows = _cursor.getInt(_cursorIndexOfShows);
                        }
                        _result.setShows(_tmpShows);
                        final Integer _tmpToplimit;
                        if (_cursor.isNull(_cursorIndexOfToplimit)) {
                            _tmpToplimit = null;
                        } else {
                            _tmpToplimit = _cursor.getInt(_cursorIndexOfToplimit);
                        }
                        _result.setToplimit(_tmpToplimit);
                        final Integer _tmpAwardType;
                        if (_cursor.isNull(_cursorIndexOfAwardType)) {
                            _tmpAwardType = null;
                        } else {
                            _tmpAwardType = _cursor.getInt(_cursorIndexOfAwardType);
                        }
                        _result.setAwardType(_tmpAwardType);
                        final Integer _tmpAward;
                        if (_cursor.isNull(_cursorIndexOfAward)) {
                            _tmpAward = null;
                        } else {
                            _tmpAward = _cursor.getInt(_cursorIndexOfAward);
                        }
                        _result.setAward(_tmpAward);
                        final Integer _tmpGrowType;
                        if (_cursor.isNull(_cursorIndexOfGrowType)) {
                            _tmpGrowType = null;
                        } else {
                            _tmpGrowType = _cursor.getInt(_cursorIndexOfGrowType);
                        }
                        _result.setGrowType(_tmpGrowType);
                        final Integer _tmpGrowNum;
                        if (_cursor.isNull(_cursorIndexOfGrowNum)) {
                            _tmpGrowNum = null;
                        } else {
                            _tmpGrowNum = _cursor.getInt(_cursorIndexOfGrowNum);
                        }
                        _result.setGrowNum(_tmpGrowNum);
                        final String _tmpQuickUrl;
                        if (_cursor.isNull(_cursorIndexOfQuickUrl)) {
                            _tmpQuickUrl = null;
                        } else {
                            _tmpQuickUrl = _cursor.getString(_cursorIndexOfQuickUrl);
                        }
                        _result.setQuickUrl(_tmpQuickUrl);
                        final Integer _tmpPeriod;
                        if (_cursor.isNull(_cursorIndexOfPeriod)) {
                            _tmpPeriod = null;
                        } else {
                            _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
                        }
                        _result.setPeriod(_tmpPeriod);
                        final Integer _tmpPosition;
                        if (_cursor.isNull(_cursorIndexOfPosition)) {
                            _tmpPosition = null;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        _result.setPosition(_tmpPosition);
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        _result.setDuration(_tmpDuration);
                        final Integer _tmpCompleteNum;
                        if (_cursor.isNull(_cursorIndexOfCompleteNum)) {
                            _tmpCompleteNum = null;
                        } else {
                            _tmpCompleteNum = _cursor.getInt(_cursorIndexOfCompleteNum);
                        }
                        _result.setCompleteNum(_tmpCompleteNum);
                        final Integer _tmpCompleted;
                        if (_cursor.isNull(_cursorIndexOfCompleted)) {
                            _tmpCompleted = null;
                        } else {
                            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
                        }
                        final Boolean _tmpCompleted1;
                        if (_tmpCompleted == null) {
                            _tmpCompleted1 = null;
                        } else {
                            // Non-zero means true, so 1 and any other non-zero integer both read
                            // as true; 0 reads as false.
                            _tmpCompleted1 = _tmpCompleted != 0;
                        }
                        _result.setCompleted(_tmpCompleted1);
                        final String _tmpIntegralList;
                        if (_cursor.isNull(_cursorIndexOfIntegralList)) {
                            _tmpIntegralList = null;
                        } else {
                            _tmpIntegralList = _cursor.getString(_cursorIndexOfIntegralList);
                        }
                        // As in getAll, a NULL column still goes through fromJson, which decides
                        // the result.
                        _result.setIntegralList(converter.fromJson(_tmpIntegralList));
                        final Integer _tmpIntegralTotal;
                        if (_cursor.isNull(_cursorIndexOfIntegralTotal)) {
                            _tmpIntegralTotal = null;
                        } else {
                            _tmpIntegralTotal = _cursor.getInt(_cursorIndexOfIntegralTotal);
                        }
                        _result.setIntegralTotal(_tmpIntegralTotal);
                    } else {
                        // No matching row: null here makes the Maybe complete empty.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed on the found, not-found and exception paths alike.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe getByType(int type) {
        final String _sql = "SELECT * FROM integral_config where type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // type is widened to long for binding. Rows whose type column is NULL never match, because
        // comparing NULL with = is never true in SQL, so they are left out of every result of this
        // method.
        _statement.bindLong(_argIndex, type);
        return Maybe.fromCallable(new Callable<List<IntegralConfig>>() {
            @Override
            public List<IntegralConfig> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfShows = CursorUtil.getColumnIndexOrThrow(_cursor, "shows");
                    final int _cursorIndexOfToplimit = CursorUtil.getColumnIndexOrThrow(_cursor, "toplimit");
                    final int _cursorIndexOfAwardType = CursorUtil.getColumnIndexOrThrow(_cursor, "awardType");
                    final int _cursorIndexOfAward = CursorUtil.getColumnIndexOrThrow(_cursor, "award");
                    final int _cursorIndexOfGrowType = CursorUtil.getColumnIndexOrThrow(_cursor, "growType");
                    final int _cursorIndexOfGrowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "growNum");
                    final int _cursorIndexOfQuickUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quickUrl");
                    final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfCompleteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "completeNum");
                    final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                    final int _cursorIndexOfIntegralList = CursorUtil.getColumnIndexOrThrow(_cursor, "integralList");
                    final int _cursorIndexOfIntegralTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "integralTotal");
                    // Sized from the number of matching rows; it is empty when no row has this
                    // type.
                    final List<IntegralConfig> _result = new ArrayList<IntegralConfig>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final IntegralConfig _item;
                        _item = new IntegralConfig();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final Integer _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final Integer _tmpShows;
                        if (_cursor.isNull(_cursorIndexOfShows)) {
                            _tmpShows = null;
                        } else {
                            _tmpShows = _cursor.getInt(_cursorIndexOfShows);
                        }
                        _item.setShows(_tmpShows);
                        final Integer _tmpToplimit;
                        if (_cursor.isNull(_cursorIndexOfToplimit)) {
                            _tmpToplimit = null;
                        } else {
                            _tmpToplimit = _cursor.getInt(_cursorIndexOfToplimit);
                        }
                        _item.setToplimit(_tmpToplimit);
                        final Integer _tmpAwardType;
                        if (_cursor.isNull(_cursorIndexOfAwardType)) {
                            _tmpAwardType = null;
                        } else {
                            _tmpAwardType = _cursor.getInt(_cursorIndexOfAwardType);
                        }
                        _item.setAwardType(_tmpAwardType);
                        final Integer _tmpAward;
                        if (_cursor.isNull(_cursorIndexOfAward)) {
                            _tmpAward = null;
                        } else {
                            _tmpAward = _cursor.getInt(_cursorIndexOfAward);
                        }
                        _item.setAward(_tmpAward);
                        final Integer _tmpGrowType;
                        if (_cursor.isNull(_cursorIndexOfGrowType)) {
                            _tmpGrowType = null;
                        } else {
                            _tmpGrowType = _cursor.getInt(_cursorIndexOfGrowType);
                        }
                        _item.setGrowType(_tmpGrowType);
                        final Integer _tmpGrowNum;
                        if (_cursor.isNull(_cursorIndexOfGrowNum)) {
                            _tmpGrowNum = null;
                        } else {
                            _tmpGrowNum = _cursor.getInt(_cursorIndexOfGrowNum);
                        }
                        _item.setGrowNum(_tmpGrowNum);
                        final String _tmpQuickUrl;
                        if (_cursor.isNull(_cursorIndexOfQuickUrl)) {
                            _tmpQuickUrl = null;
                        } else {
                            _tmpQuickUrl = _cursor.getString(_cursorIndexOfQuickUrl);
                        }
                        _item.setQuickUrl(_tmpQuickUrl);
                        final Integer _tmpPeriod;
                        if (_cursor.isNull(_cursorIndexOfPeriod)) {
                            _tmpPeriod = null;
                        } else {
                            _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
                        }
                        _item.setPeriod(_tmpPeriod);
                        final Integer _tmpPosition;
                        if (_cursor.isNull(_cursorIndexOfPosition)) {
                            _tmpPosition = null;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        _item.setPosition(_tmpPosition);
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        _item.setDuration(_tmpDuration);
                        final Integer _tmpCompleteNum;
                        if (_cursor.isNull(_cursorIndexOfCompleteNum)) {
                            _tmpCompleteNum = null;
                        } else {
                            _tmpCompleteNum = _cursor.getInt(_cursorIndexOfCompleteNum);
                        }
                        _item.setCompleteNum(_tmpCompleteNum);
                        final Integer _tmpCompleted;
                        if (_cursor.isNull(_cursorIndexOfCompleted)) {
                            _tmpCompleted = null;
                        } else {
                            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
                        }
                        final Boolean _tmpCompleted1;
                        if (_tmpCompleted == null) {
                            _tmpCompleted1 = null;
                        } else {
                            // 1 reads as true, 0 as false, and any other non-zero value also as
                            // true; NULL stays null.
                            _tmpCompleted1 = _tmpCompleted != 0;
                        }
                        _item.setCompleted(_tmpCompleted1);
                        final String _tmpIntegralList;
                        if (_cursor.isNull(_cursorIndexOfIntegralList)) {
                            _tmpIntegralList = null;
                        } else {
                            _tmpIntegralList = _cursor.getString(_cursorIndexOfIntegralList);
                        }
                        // The converter alone decides what a NULL list column becomes.
                        _item.setIntegralList(converter.fromJson(_tmpIntegralList));
                        final Integer _tmpIntegralTotal;
                        if (_cursor.isNull(_cursorIndexOfIntegralTotal)) {
                            _tmpIntegralTotal = null;
                        } else {
                            _tmpIntegralTotal = _cursor.getInt(_cursorIndexOfIntegralTotal);
                        }
                        _item.setIntegralTotal(_tmpIntegralTotal);
                        // Appended in cursor order; the SQL sets no ORDER BY.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed whether mapping finishes or throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}

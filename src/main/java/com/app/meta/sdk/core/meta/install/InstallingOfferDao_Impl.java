/*
 * Maps InstallingOffer objects to and from the InstallingOffer SQLite table through Room. The
 * constructor builds reusable insert, delete-by-id, update and delete-all statements against the
 * shared RoomDatabase. Each DAO method hands a Callable to CoroutinesRoom.execute, which runs it
 * off the caller's thread and resumes the given Continuation with the result. Writes run inside
 * explicit transactions so that a batch lands completely or not at all. The shared
 * StringListConverter flattens the event track list into one TEXT column on the way in and splits
 * it back on the way out.
 */
package com.app.meta.sdk.core.meta.install;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InstallingOfferDao_Impl implements InstallingOfferDao {

    /**
     * Every statement below is built against this instance, and every method opens its
     * transactions on it.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<InstallingOffer> insertionAdapter;

    /**
     * One converter instance is shared by the insert, update and read paths, so event_track is
     * always written and parsed with the same listToString and stringToList pair.
     */
    public final StringListConverter converters = new StringListConverter();

    public final EntityDeletionOrUpdateAdapter<InstallingOffer> deletionAdapter;

    /**
     * Rewrites every column of the row whose id matches the entity's current id.
     */
    public final EntityDeletionOrUpdateAdapter<InstallingOffer> updateAdapter;

    /**
     * Shared so the DELETE statement is compiled once and reused across deleteAll calls; each
     * acquire must be matched by a release.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * The adapters and statement only describe their SQL here; each query is compiled when it is
     * first acquired.
     */
    public InstallingOfferDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<InstallingOffer>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite's AUTOINCREMENT picks a fresh
                // key, while a nonzero id is kept and, through OR REPLACE, overwrites any existing
                // row with that key. Example: inserting offers with ids 0 and 7 adds a new row
                // with the next free key and replaces row 7 if it exists.
                return "INSERT OR REPLACE INTO `InstallingOffer` (`id`,`offer_wall_id`,`advertiser_detail_id`,`offer_id`,`offer_tag`,`package_name`,`advertise_id`,`adv_genre`,`adv_install_count`,`adv_score`,`adv_monetization`,`ast`,`event_track`,`rt_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final InstallingOffer entity) {
                statement.bindLong(1, entity.getId());
                // Nullable String fields are bound as SQL NULL rather than passed to bindString,
                // which does not accept null; primitive fields are bound directly.
                if (entity.getOfferWallId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getOfferWallId());
                }
                statement.bindLong(3, entity.getAdvertiserDetailId());
                statement.bindLong(4, entity.getOfferId());
                if (entity.getOfferTag() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getOfferTag());
                }
                if (entity.getPackageName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPackageName());
                }
                statement.bindLong(7, entity.getAdvertiseId());
                if (entity.getAdvertiserGenre() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAdvertiserGenre());
                }
                statement.bindLong(9, entity.getAdvertiserInstallCount());
                // The score is widened to double for binding and stored in the REAL column.
                statement.bindDouble(10, entity.getAdvertiserScore());
                if (entity.getAdvertiserMonetization() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getAdvertiserMonetization());
                }
                statement.bindLong(12, entity.getAppStoreType());
                // A null list stays NULL in the column; any other list is stored in the
                // converter's string form.
                final String _tmp = entity.getEventTrackList() == null ? null : converters.listToString(entity.getEventTrackList());
                if (_tmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp);
                }
                if (entity.getRtId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getRtId());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<InstallingOffer>(database) {
            @Override
            public String createQuery() {
                // Rows are matched only by id, so the other fields of the passed objects are
                // ignored, and an id with no row deletes nothing.
                return "DELETE FROM `InstallingOffer` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final InstallingOffer entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<InstallingOffer>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `InstallingOffer` SET `id` = ?,`offer_wall_id` = ?,`advertiser_detail_id` = ?,`offer_id` = ?,`offer_tag` = ?,`package_name` = ?,`advertise_id` = ?,`adv_genre` = ?,`adv_install_count` = ?,`adv_score` = ?,`adv_monetization` = ?,`ast` = ?,`event_track` = ?,`rt_id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final InstallingOffer entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getOfferWallId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getOfferWallId());
                }
                statement.bindLong(3, entity.getAdvertiserDetailId());
                statement.bindLong(4, entity.getOfferId());
                if (entity.getOfferTag() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getOfferTag());
                }
                if (entity.getPackageName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPackageName());
                }
                statement.bindLong(7, entity.getAdvertiseId());
                if (entity.getAdvertiserGenre() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAdvertiserGenre());
                }
                statement.bindLong(9, entity.getAdvertiserInstallCount());
                statement.bindDouble(10, entity.getAdvertiserScore());
                if (entity.getAdvertiserMonetization() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getAdvertiserMonetization());
                }
                statement.bindLong(12, entity.getAppStoreType());
                final String _tmp = entity.getEventTrackList() == null ? null : converters.listToString(entity.getEventTrackList());
                if (_tmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp);
                }
                if (entity.getRtId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getRtId());
                }
                // Position 15 feeds WHERE `id` = ? with the same id as position 1, so the row
                // keeps its key, and OR ABORT cancels the statement on a constraint violation.
                statement.bindLong(15, entity.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM InstallingOffer";
            }
        };
    }

    /**
     * MetaDataBase_Impl.getRequiredTypeConverters returns this to declare that the DAO needs no
     * converters injected by the database, because it creates its own StringListConverter.
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final InstallingOffer[] offers,
                         final Continuation<? super Unit> continuation) {
        // true marks the work as a transactional write, so CoroutinesRoom runs it on the
        // database's transaction dispatcher.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction wraps the whole array. If any row fails, endTransaction in the
                // finally block runs without setTransactionSuccessful, and every row of the batch
                // is rolled back.
                database.beginTransaction();
                try {
                    // Binds and executes the REPLACE statement once per offer; an empty array
                    // writes nothing but still commits.
                    insertionAdapter.insert(offers);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final InstallingOffer[] offers,
                         final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handleMultiple runs the DELETE once per offer inside this transaction, so a
                    // failure partway through leaves no row removed.
                    deletionAdapter.handleMultiple(offers);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<InstallingOffer>> continuation) {
        final String _sql = "SELECT * FROM InstallingOffer";
        // Takes zero bound arguments; release in the finally block below hands the pooled query
        // object back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets a cancelled coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks a plain read, so no transaction is opened and the query dispatcher runs it.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InstallingOffer>>() {
            @Override
            public List<InstallingOffer> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are looked up by name once before the loop; a missing column throws
                    // IllegalArgumentException instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOfferWallId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_wall_id");
                    final int _cursorIndexOfAdvertiserDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiser_detail_id");
                    final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
                    final int _cursorIndexOfOfferTag = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_tag");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
                    final int _cursorIndexOfAdvertiseId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertise_id");
                    final int _cursorIndexOfAdvertiserGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_genre");
                    final int _cursorIndexOfAdvertiserInstallCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_install_count");
                    final int _cursorIndexOfAdvertiserScore = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_score");
                    final int _cursorIndexOfAdvertiserMonetization = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_monetization");
                    final int _cursorIndexOfAppStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "ast");
                    final int _cursorIndexOfEventTrackList = CursorUtil.getColumnIndexOrThrow(_cursor, "event_track");
                    final int _cursorIndexOfRtId = CursorUtil.getColumnIndexOrThrow(_cursor, "rt_id");
                    // Presized to the row count, so an empty table yields an empty list, never
                    // null.
                    final List<InstallingOffer> _result = new ArrayList<InstallingOffer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InstallingOffer _item;
                        // Each row becomes a fresh InstallingOffer filled field by field through
                        // its setters. String columns check isNull first, so SQL NULL stays null
                        // instead of becoming text.
                        _item = new InstallingOffer();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpOfferWallId;
                        if (_cursor.isNull(_cursorIndexOfOfferWallId)) {
                            _tmpOfferWallId = null;
                        } else {
                            _tmpOfferWallId = _cursor.getString(_cursorIndexOfOfferWallId);
                        }
                        _item.setOfferWallId(_tmpOfferWallId);
                        final long _tmpAdvertiserDetailId;
                        _tmpAdvertiserDetailId = _cursor.getLong(_cursorIndexOfAdvertiserDetailId);
                        _item.setAdvertiserDetailId(_tmpAdvertiserDetailId);
                        final long _tmpOfferId;
                        _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
                        _item.setOfferId(_tmpOfferId);
                        final String _tmpOfferTag;
                        if (_cursor.isNull(_cursorIndexOfOfferTag)) {
                            _tmpOfferTag = null;
                        } else {
                            _tmpOfferTag = _cursor.getString(_cursorIndexOfOfferTag);
                        }
                        _item.setOfferTag(_tmpOfferTag);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        _item.setPackageName(_tmpPackageName);
                        final long _tmpAdvertiseId;
                        _tmpAdvertiseId = _cursor.getLong(_cursorIndexOfAdvertiseId);
                        _item.setAdvertiseId(_tmpAdvertiseId);
                        final String _tmpAdvertiserGenre;
                        if (_cursor.isNull(_cursorIndexOfAdvertiserGenre)) {
                            _tmpAdvertiserGenre = null;
                        } else {
                            _tmpAdvertiserGenre = _cursor.getString(_cursorIndexOfAdvertiserGenre);
                        }
                        _item.setAdvertiserGenre(_tmpAdvertiserGenre);
                        final long _tmpAdvertiserInstallCount;
                        _tmpAdvertiserInstallCount = _cursor.getLong(_cursorIndexOfAdvertiserInstallCount);
                        _item.setAdvertiserInstallCount(_tmpAdvertiserInstallCount);
                        final float _tmpAdvertiserScore;
                        // adv_score is REAL in the schema but is read back as a float, so values
                        // are held at float precision.
                        _tmpAdvertiserScore = _cursor.getFloat(_cursorIndexOfAdvertiserScore);
                        _item.setAdvertiserScore(_tmpAdvertiserScore);
                        final String _tmpAdvertiserMonetization;
                        if (_cursor.isNull(_cursorIndexOfAdvertiserMonetization)) {
                            _tmpAdvertiserMonetization = null;
                        } else {
                            _tmpAdvertiserMonetization = _cursor.getString(_cursorIndexOfAdvertiserMonetization);
                        }
                        _item.setAdvertiserMonetization(_tmpAdvertiserMonetization);
                        final int _tmpAppStoreType;
                        _tmpAppStoreType = _cursor.getInt(_cursorIndexOfAppStoreType);
                        _item.setAppStoreType(_tmpAppStoreType);
                        final ArrayList<String> _tmpEventTrackList;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfEventTrackList)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEventTrackList);
                        }
                        // A NULL event_track column gives a null list; only non-null text goes
                        // through stringToList.
                        if (_tmp == null) {
                            _tmpEventTrackList = null;
                        } else {
                            _tmpEventTrackList = converters.stringToList(_tmp);
                        }
                        _item.setEventTrackList(_tmpEventTrackList);
                        final String _tmpRtId;
                        if (_cursor.isNull(_cursorIndexOfRtId)) {
                            _tmpRtId = null;
                        } else {
                            _tmpRtId = _cursor.getString(_cursorIndexOfRtId);
                        }
                        _item.setRtId(_tmpRtId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and released in the outer
                // finally, so the shared statement is returned even when the delete or the commit
                // throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // Removes every row in one statement; the affected-row count it returns is
                        // discarded.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }
}

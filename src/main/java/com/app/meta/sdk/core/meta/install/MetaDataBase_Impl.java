/*
 * Wires Room up for the single InstallingOffer table at schema version 5. createOpenHelper
 * supplies the lifecycle hooks that create, drop, validate and open the schema. The open hook
 * hands the live connection to the base class before the invalidation tracker and the registered
 * callbacks use it. The table creation SQL, the validation map and the column list in
 * InstallingOfferDao_Impl must all describe the same fourteen columns, or opening fails
 * validation. The DAO is created lazily, once per database instance.
 */
package com.app.meta.sdk.core.meta.install;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MetaDataBase_Impl extends MetaDataBase {

    /**
     * Volatile so that a DAO published inside the synchronized block is seen fully built by
     * threads taking the unlocked fast path.
     */
    public volatile InstallingOfferDao _installingOfferDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 5 is the schema version. An existing file at another version is migrated or, where the
        // configuration allows it, dropped and recreated through dropAllTables.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is INTEGER PRIMARY KEY AUTOINCREMENT, which is what lets the DAO's nullif(?,
                // 0) insert receive a fresh key; SQLite never reuses a key after its row is
                // deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `InstallingOffer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offer_wall_id` TEXT, `advertiser_detail_id` INTEGER NOT NULL, `offer_id` INTEGER NOT NULL, `offer_tag` TEXT, `package_name` TEXT, `advertise_id` INTEGER NOT NULL, `adv_genre` TEXT, `adv_install_count` INTEGER NOT NULL, `adv_score` REAL NOT NULL, `adv_monetization` TEXT, `ast` INTEGER NOT NULL, `event_track` TEXT, `rt_id` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that RoomOpenHelper compares, when the file is
                // reopened, with the first hash string passed after this delegate.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '328aed39e12aa556387af853a98d7a80')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the data table is dropped. The registered callbacks then learn of the
                // destructive migration on the same connection.
                db.execSQL("DROP TABLE IF EXISTS `InstallingOffer`");
                if (MetaDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MetaDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MetaDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (MetaDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MetaDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MetaDataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the invalidation tracker initialised before user
                // callbacks run, so a callback that queries or observes tables already finds both
                // in place.
                MetaDataBase_Impl.this.mDatabase = db;
                MetaDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (MetaDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MetaDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MetaDataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migrating; this schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Gives the expected shape of the table: each Column states the name, type
                // affinity, not-null flag and primary-key position, with id the only key column,
                // at position 1.
                final HashMap<String, TableInfo.Column> _columnsInstallingOffer = new HashMap<String, TableInfo.Column>(14);
                _columnsInstallingOffer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsInstallingOffer.put("offer_wall_id", new TableInfo.Column("offer_wall_id", "TEXT", false, 0, null, 1));
                _columnsInstallingOffer.put("advertiser_detail_id", new TableInfo.Column("advertiser_detail_id", "INTEGER", true, 0, null, 1));
                _columnsInstallingOffer.put("offer_id", new TableInfo.Column("offer_id", "INTEGER", true, 0, null, 1));
                _columnsInstallingOffer.put("offer_tag", new TableInfo.Column("offer_tag", "TEXT", false, 0, null, 1));
                _columnsInstallingOffer.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, 1));
                _columnsInstallingOffer.put("advertise_id", new TableInfo.Column("advertise_id", "INTEGER", true, 0, null, 1));
                _columnsInstallingOffer.put("adv_genre", new TableInfo.Column("adv_genre", "TEXT", false, 0, null, 1));
                _columnsInstallingOffer.put("adv_install_count", new TableInfo.Column("adv_install_count", "INTEGER", true, 0, null, 1));
                _columnsInstallingOffer.put("adv_score", new TableInfo.Column("adv_score", "REAL", true, 0, null, 1));
                _columnsInstallingOffer.put("adv_monetization", new TableInfo.Column("adv_monetization", "TEXT", false, 0, null, 1));
                _columnsInstallingOffer.put("ast", new TableInfo.Column("ast", "INTEGER", true, 0, null, 1));
                _columnsInstallingOffer.put("event_track", new TableInfo.Column("event_track", "TEXT", false, 0, null, 1));
                _columnsInstallingOffer.put("rt_id", new TableInfo.Column("rt_id", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInstallingOffer = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInstallingOffer = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInstallingOffer = new TableInfo("InstallingOffer", _columnsInstallingOffer, _foreignKeysInstallingOffer, _indicesInstallingOffer);
                // Reads the table as it actually exists in the file; any difference in columns,
                // types, nullability, keys, foreign keys or indices fails the comparison.
                final TableInfo _existingInstallingOffer = TableInfo.read(db, "InstallingOffer");
                if (!_infoInstallingOffer.equals(_existingInstallingOffer)) {
                    // An invalid result carries both descriptions, so the open failure shows
                    // exactly which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "InstallingOffer(com.app.meta.sdk.core.meta.install.InstallingOffer).\n"
                            + " Expected:\n" + _infoInstallingOffer + "\n"
                            + " Found:\n" + _existingInstallingOffer);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "328aed39e12aa556387af853a98d7a80", "4914cabf4a1ae0ed2f8587b81f0fa4cd");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete would block it.
        super.assertNotMainThread();
        // The delete runs in a transaction on the writable connection, so the table is either
        // emptied completely or left unchanged.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `InstallingOffer`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Declares no shadow or view tables, so observers are told only about changes to
        // InstallingOffer.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InstallingOffer");
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so upgrades from older versions rely on migrations or
        // fallback settings in the configuration.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO needs no converters from the database, because it creates its own
        // StringListConverter, hence the empty list.
        _typeConvertersMap.put(InstallingOfferDao.class, InstallingOfferDao_Impl.getEmptyClassList());
        return _typeConvertersMap;
    }

    @Override
    public InstallingOfferDao getInstallingOfferDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second null
        // check inside the lock stops two threads from each building a DAO.
        if (_installingOfferDao != null) {
            return _installingOfferDao;
        } else {
            synchronized (this) {
                if (_installingOfferDao == null) {
                    _installingOfferDao = new InstallingOfferDao_Impl(this);
                }
                return _installingOfferDao;
            }
        }
    }
}

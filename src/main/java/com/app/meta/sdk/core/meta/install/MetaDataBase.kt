/*
 * Builds the process-wide Room database that holds InstallingOffer rows, created lazily on the
 * first getInstance call. It upgrades older files step by step through the migrations 1→2, 2→4 and
 * 4→5. Each step adds the columns that the entity gained at that version.
 */
package com.app.meta.sdk.core.meta.install

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.app.meta.sdk.api.MetaSDK

/**
 * Version 5 must match the last migration's end version. Without exportSchema, no schema JSON is
 * written.
 */
@Database(entities = [InstallingOffer::class], version = 5, exportSchema = false)
@TypeConverters(StringListConverter::class)
abstract class MetaDataBase : RoomDatabase() {
    abstract fun getInstallingOfferDao(): InstallingOfferDao

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent callers share one instance. If
         * createDatabase throws, nothing is cached and the next call tries again.
         */
        private val instanceLazy = lazy { createDatabase() }

        fun getInstance(): MetaDataBase {
            return instanceLazy.value
        }

        private fun createDatabase(): MetaDataBase {
            // MetaSDK.context must be set before the first getInstance, or the !! throws
            // NullPointerException.
            val context = MetaSDK.context!!
            return Room.databaseBuilder(
                context,
                MetaDataBase::class.java,
                "meta_sdk_db"
            ).setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .addMigrations(Migration(1, 2) { database ->
                    migration1To2(database)
                })
                .addMigrations(Migration(2, 4) { database -> // 跳过第3版
                    migration2To4(database)
                })
                .addMigrations(Migration(4, 5) { database ->
                    migration4To5(database)
                })
                .build()
        }

        // v.1 to v.2
        @JvmStatic
        private fun migration1To2(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE InstallingOffer ADD COLUMN rt_id TEXT")
            // NOT NULL columns need a DEFAULT so that rows already in the table get 0, matching
            // the Int field's initial value.
            database.execSQL("ALTER TABLE InstallingOffer ADD COLUMN ast INTEGER NOT NULL DEFAULT 0")
        }

        // v.2 to v.4
        @JvmStatic
        private fun migration2To4(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE InstallingOffer ADD COLUMN adv_genre TEXT")
            database.execSQL("ALTER TABLE InstallingOffer ADD COLUMN adv_install_count INTEGER NOT NULL DEFAULT 0")
            // REAL backs the Float field adv_score; the other added columns are nullable TEXT or
            // Long INTEGER.
            database.execSQL("ALTER TABLE InstallingOffer ADD COLUMN adv_score REAL NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE InstallingOffer ADD COLUMN adv_monetization TEXT")
            database.execSQL("ALTER TABLE InstallingOffer ADD COLUMN offer_tag TEXT")
        }

        // v.4 to v.5
        @JvmStatic
        private fun migration4To5(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE InstallingOffer ADD COLUMN advertiser_detail_id INTEGER NOT NULL DEFAULT 0")
        }
    }
}

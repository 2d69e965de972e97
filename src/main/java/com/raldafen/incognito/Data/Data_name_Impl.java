/*
 * Concrete Room implementation of Data_name. It creates an invalidation tracker over the bookmark
 * and filemodel tables and wraps an OpenHelperDelegate in a RoomOpenHelper to build the SQLite
 * open helper. The bookmark DAO is created lazily. Two static helpers give outside code access to
 * the protected mCallbacks and mDatabase fields, and internalInitInvalidationTracker is overridden
 * so it can be called from outside. No auto-migrations or type converters are declared.
 */
package com.raldafen.incognito.Data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.BookmarkDao;
import app.db.OpenHelperDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public final class Data_name_Impl extends Data_name {
    public volatile BookmarkDao bookmarkDao;

    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The table names must match the entity tables, or writes to those tables will not notify
        // observers. The maps are empty because no shadow tables or views are declared.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookmark","filemodel");
    }

    /**
     * The callbacks given to the builder, for OpenHelperDelegate.
     */
    public static List getCallbacks(Data_name_Impl database) {
        return database.mCallbacks;
    }

    @Override
    public void clearAllTables() {
        // Room throws here when this is called on the main thread, unless main-thread queries were
        // allowed on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so a failure part way leaves neither table
            // emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `bookmark`");
            _db.execSQL("DELETE FROM `filemodel`");
            super.setTransactionSuccessful();
        } finally {
            // These steps run even when a delete throws. The WAL checkpoint flushes the deletions
            // into the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    public static void setDatabase(Data_name_Impl database, SupportSQLiteDatabase _db) {
        database.mDatabase = _db;
    }

    /**
     * Public so that OpenHelperDelegate, outside this class, can start invalidation tracking on open.
     */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase _db) {
        super.internalInitInvalidationTracker(_db);
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the first string with the identity hash stored in the database,
        // and the second is the legacy form of that check.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new OpenHelperDelegate(this), "3e5ead3634f06f63af6d2a33963652ce", "9d8946a204ccce8566b219f14c4c6b3e");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory carried by the configuration creates the actual helper, so this class does
        // not pick a SQLite implementation itself.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // BookmarkDao is listed with an empty list because it requires no type converters.
        _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public BookmarkDao getBookmarkDao() {
        // This repeats the double-checked pattern from getInstance. The field is volatile and the
        // lock is the database object itself, so at most one DAO is created per database.
        if (bookmarkDao != null) {
            return bookmarkDao;
        } else {
            synchronized(this) {
                if(bookmarkDao == null) {
                    bookmarkDao = new BookmarkDao(this);
                }
                return bookmarkDao;
            }
        }
    }
}

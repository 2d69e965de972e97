/*
 * Room database over the Bookmark and FileModel entities at schema version 1. It exposes the
 * bookmark DAO and keeps a single process-wide instance behind a lazy, double-checked getInstance.
 */
package com.raldafen.incognito.Data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.AddAddressMigration;
import app.db.Bookmark;
import app.db.BookmarkDao;
import app.db.FileModel;

@Database(
        entities = {
                Bookmark.class,
                FileModel.class,
        },
        exportSchema = false,
        version = 1
)
public abstract class Data_name extends RoomDatabase {

    public abstract BookmarkDao getBookmarkDao();

    public static volatile Data_name instance;

    public static final Object instanceLock = new Object();

    public static Data_name getInstance(Context context) {
        // The first check skips the lock once the instance exists. The second check, under the
        // lock, stops two racing threads from each building a database.
        if (instance == null) {
            synchronized (instanceLock) {

                if (instance == null) {
                    // The application context is used so that the cached instance never holds a
                    // shorter-lived context. The data is stored in a database file named
                    // "WebView".
                    instance = Room.databaseBuilder(
                            context.getApplicationContext(),
                            Data_name.class,
                            "WebView"
                    ).addMigrations(new AddAddressMigration(1, 4)
                    ).build();
                }

            }
        }
        return instance;
    }

}

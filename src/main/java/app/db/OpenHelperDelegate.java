/*
 * Room open-helper callbacks for schema version 1 of the database. They create or drop the
 * bookmark and filemodel tables and relay create, open and destructive-migration events to the
 * callbacks registered on the database. They also check that the tables on disk match the expected
 * schema. Room calls createAllTables for a new file, onOpen once the file is ready, and
 * onValidateSchema to decide whether the stored tables can be used. A failed check returns a
 * message showing the expected and found table info.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.raldafen.incognito.Data.Data_name_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {

    public final Data_name_Impl database;

    public OpenHelperDelegate(Data_name_Impl database) {
        // 1 is the schema version handed to RoomOpenHelper.Delegate.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`Title` TEXT, `Url` TEXT, `id` INTEGER"
                + " PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `filemodel` (`Name` TEXT, `Url` TEXT, `path` "
                + "TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Row 42 of room_master_table stores the identity hash that Room reads back when the
        // database is opened later.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                + "identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, "
                + "'3e5ead3634f06f63af6d2a33963652ce')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        db.execSQL("DROP TABLE IF EXISTS `filemodel`");

        // Callbacks are fetched again at each step, and each registered one gets
        // onDestructiveMigration after both tables are dropped.
        if (Data_name_Impl.getCallbacks(database) != null){
            int size = Data_name_Impl.getCallbacks(database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) Data_name_Impl.getCallbacks(database).get(i)).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        if (Data_name_Impl.getCallbacks(database) != null) {
            int size = Data_name_Impl.getCallbacks(database).size();
            for (int i = 0; i < size; ++i) {
                ((RoomDatabase.Callback) Data_name_Impl.getCallbacks(database).get(i)).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {

        // The database handle is stored and the invalidation tracker set up before any callback
        // runs, so the LiveData built in the view models can observe table changes.
        Data_name_Impl.setDatabase(database, db);
        database.internalInitInvalidationTracker(db);

        if (Data_name_Impl.getCallbacks(database) != null) {
            int size = Data_name_Impl.getCallbacks(database).size();
            for (int i = 0; i < size; ++i) {
                ((RoomDatabase.Callback) Data_name_Impl.getCallbacks(database).get(i)).onOpen(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's full-text-search sync triggers are dropped before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // TableInfo.Column arguments are name, type, notNull, primary-key position, default value
        // and creation type, so only id is NOT NULL and it is primary key position 1.
        HashMap<String, TableInfo.Column> bookmarkColumns = new HashMap<>(3);
        bookmarkColumns.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, 1));
        bookmarkColumns.put("Url", new TableInfo.Column("Url", "TEXT", false, 0, null, 1));
        bookmarkColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> bookmarkForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> bookmarkIndices = new HashSet<>(0);
        TableInfo bookmarkInfo = new TableInfo("bookmark", bookmarkColumns, bookmarkForeignKeys, bookmarkIndices);
        TableInfo bookmarkExisting = TableInfo.read(db, "bookmark");
        String expected;
        // bookmark is compared first and a mismatch returns at once, so filemodel is checked only
        // when bookmark matches.
        if (!bookmarkInfo.equals(bookmarkExisting)) {

            expected = "bookmark(com.raldafen.incognito.Data.BookMark).\n Expected:\n" + bookmarkInfo + "\n Found:\n" + bookmarkExisting;
            return new RoomOpenHelper.ValidationResult(false, expected);
        } else {
            HashMap<String, TableInfo.Column> fileColumns = new HashMap<>(4);
            fileColumns.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
            fileColumns.put("Url", new TableInfo.Column("Url", "TEXT", false, 0, null, 1));
            fileColumns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
            fileColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            HashSet<TableInfo.ForeignKey> fileForeignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> fileIndices = new HashSet<>(0);
            TableInfo fileInfo = new TableInfo("filemodel", fileColumns, fileForeignKeys, fileIndices);
            TableInfo fileExisting = TableInfo.read(db, "filemodel");
            if (!fileInfo.equals(fileExisting)) {
                expected = "filemodel(com.raldafen.incognito.Data.FileModel).\n Expected:\n" + fileInfo + "\n Found:\n" + fileExisting;
                return new RoomOpenHelper.ValidationResult(false, expected);
            } else {
                // The schema is valid, with no message, only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }
}

/*
 * Robolectric tests of the Room database. Rows are written through the DAO's adapters and
 * statements on a worker thread and read back through the view models' LiveData, which a helper
 * observes and polls. A second test plants a database with a wrong bookmark schema, then one with
 * a changed identity hash, and expects Room to refuse each.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.raldafen.incognito.Data.Data_name;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Closes and drops the singleton, so each test and each step of the schema test opens the
        // database anew.
        if (Data_name.instance != null) Data_name.instance.close();
        Data_name.instance = null;
    }

    /** Room refuses database work on the main thread, so it runs on a worker and is awaited. */
    static <T> T offMain(Callable<T> work) throws Exception {
        // Each call makes a new single-thread executor; get blocks until the work ends and wraps
        // any failure in ExecutionException, which the schema test catches.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static List<?> await(LiveData<?> data, int size) throws Exception {
        // An observer makes the LiveData active, which is what starts its query.
        data.observeForever(value -> { });
        // Polls up to 200 times, 10 ms apart, until the list has the wanted size, then returns the
        // last value even if the size never matched.
        for (int i = 0; i < 200 && (data.getValue() == null || ((List<?>) data.getValue()).size() != size); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (List<?>) data.getValue();
    }

    @Test
    public void insertsReadsNewestFirstDeletesAndClears() throws Exception {
        Data_name db = Data_name.getInstance(app);
        BookmarkDao dao = db.getBookmarkDao();
        offMain(() -> {
            // All five inserts run in one transaction on the worker thread.
            db.runInTransaction(() -> {
                dao.insertionAdapter.insert(new Bookmark(0, "One", "https://one.test/a"));
                dao.insertionAdapter.insert(new Bookmark(0, "Two", "https://two.test/b"));
                dao.insertionAdapter.insert(new Bookmark(0, "Three", "https://one.test/c"));
                for (String name : new String[] {"a.txt", "b.txt"}) {
                    FileModel file = new FileModel();
                    file.name = name;
                    file.url = "https://files.test/" + name;
                    file.path = "/sdcard/Download/" + name;
                    dao.fileInsertionAdapter.insert(file);
                }
            });
            return null;
        });

        LiveData<?> bookmarks = new BookmarkViewModel(app).bookmarks;
        List<?> rows = await(bookmarks, 3);
        // Newest first: the last inserted, Three, comes first and One comes last.
        assertEquals("Three", ((Bookmark) rows.get(0)).title);
        assertEquals("https://one.test/a", ((Bookmark) rows.get(2)).url);
        List<?> files = await(new FileModelViewModel(app).files, 2);
        // Files also come newest first, so b.txt precedes a.txt.
        assertEquals("b.txt", ((FileModel) files.get(0)).name);
        assertEquals("/sdcard/Download/a.txt", ((FileModel) files.get(1)).path);

        Bookmark two = (Bookmark) rows.get(1);
        // Deleting the middle row, Two, leaves Three at the head of a list of two.
        offMain(() -> db.runInTransaction(() -> dao.deleteOrUpdateAdapter.handle(two)));
        rows = await(bookmarks, 2);
        assertEquals("Three", ((Bookmark) rows.get(0)).title);

        int removed = offMain(() -> db.runInTransaction(() -> {
            SupportSQLiteStatement statement = dao.deleteByUrlStatement.acquire();
            // The pattern matches only Three's URL, so exactly one row is removed and One remains.
            statement.bindString(1, "%one.test/c%");
            try {
                return statement.executeUpdateDelete();
            } finally {
                // Releasing in finally returns the statement to the DAO for reuse even when the
                // delete throws.
                dao.deleteByUrlStatement.release(statement);
            }
        }));
        assertEquals(1, removed);
        rows = await(bookmarks, 1);
        assertEquals("One", ((Bookmark) rows.get(0)).title);

        offMain(() -> {
            // clearAllTables empties both tables, so both view models end with empty lists.
            db.clearAllTables();
            return null;
        });
        assertTrue(await(bookmarks, 0).isEmpty());
        assertTrue(await(new FileModelViewModel(app).files, 0).isEmpty());
    }

    @Test
    public void rejectsADatabaseOfAnotherSchemaOrIdentity() throws Exception {
        // Creates the WebView database by hand with a bookmark table that lacks a Url column,
        // marked as version 1.
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("WebView"), null);
        raw.execSQL("CREATE TABLE bookmark (Title TEXT, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        raw.setVersion(1);
        raw.close();
        try {
            // Opening makes Room validate the table and fail, and the message names the bookmark
            // table and its entity.
            offMain(() -> Data_name.getInstance(app).getOpenHelper().getWritableDatabase());
            fail("a bookmark table without Url must not validate");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("bookmark(com.raldafen.incognito.Data.BookMark)"));
        }
        closeDatabase();

        app.deleteDatabase("WebView");
        // Deleting the file lets Room create a valid database, which is then closed so it can be
        // edited directly.
        offMain(() -> Data_name.getInstance(app).getOpenHelper().getWritableDatabase());
        closeDatabase();
        raw = SQLiteDatabase.openDatabase(app.getDatabasePath("WebView").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Changes the stored identity hash so it no longer matches the one Room expects.
        raw.execSQL("UPDATE room_master_table SET identity_hash = 'other' WHERE id = 42");
        raw.close();
        try {
            offMain(() -> Data_name.getInstance(app).getOpenHelper().getWritableDatabase());
            fail("another identity hash must not open");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("verify the data integrity"));
        }
    }
}

/*
 * Runs one bookmark toggle as a single transaction on the database the listener carries, first
 * reading the current state and then either deleting by address or inserting a new row.
 */
package app.browser;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldafen.incognito.Data.Data_name;

import app.db.Bookmark;
import app.db.BookmarkDao;
import tasks.BookmarkCheckTask;

/**
 * The popup star's work (DownloadClickListener's default kind, on the disk executor): a page that
 * is bookmarked loses its bookmarks, any other page is bookmarked with its title.
 */
public final class BookmarkToggleTask implements Runnable {
    public final DownloadClickListener listener;
    public final String url;
    public final String title;

    public BookmarkToggleTask(DownloadClickListener listener, String url, String title) {
        this.listener = listener;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        Data_name database = (Data_name) listener.handler;
        BookmarkDao bookmarkDao = database.getBookmarkDao();
        // This is read before the transaction opens, and its answer alone picks the branch below.
        boolean bookmarked = BookmarkCheckTask.isBookmarked(database, url);
        database.beginTransaction();
        try {
            if (bookmarked) {
                // The shared statement binds the url as its only parameter. Releasing it in
                // finally hands it back even when the delete throws.
                SupportSQLiteStatement statement = bookmarkDao.deleteByUrlStatement.acquire();
                statement.bindString(1, url);
                try {
                    statement.executeUpdateDelete();
                } finally {
                    bookmarkDao.deleteByUrlStatement.release(statement);
                }
            } else {
                bookmarkDao.insertionAdapter.insert(new Bookmark(0, title, url));
            }
            // Without this mark, endTransaction rolls the change back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

package app.browser;

import com.raldafen.incognito.Data.Data_name;

import app.db.BookmarkDao;

import java.io.File;

/**
 * The confirmed delete of a download (DownloadDialogListener, on the disk executor): removes its
 * filemodel row and its file.
 */
public final class DownloadDeleteTask implements Runnable {
    public final DownloadDialogListener listener;

    public DownloadDeleteTask(DownloadDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Data_name database = Data_name.getInstance(listener.activity);
        BookmarkDao bookmarkDao = database.getBookmarkDao();
        database.beginTransaction();
        try {
            bookmarkDao.fileDeleteAdapter.handle(listener.file);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        new File(listener.file.path).delete();
    }
}

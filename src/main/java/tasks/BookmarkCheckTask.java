package tasks;

import android.database.Cursor;

import com.raldafen.incognito.Data.Data_name;

import adapters.BrowserPopup;
import adapters.StarIconSetter;
import app.db.AppExecutors;

/**
 * Looks the page's URL up in the bookmark table (on the disk executor) and sets the popup's star
 * on the main executor: StarIconSetter mode 0 when bookmarked, 1 when not.
 */
public final class BookmarkCheckTask implements Runnable {
    public final BrowserPopup popup;
    public final Data_name database;
    public final String url;
    public final Object icon;

    public BookmarkCheckTask(BrowserPopup popup, Data_name database, String url, Object icon) {
        this.popup = popup;
        this.database = database;
        this.url = url;
        this.icon = icon;
    }

    @Override
    public final void run() {
        AppExecutors.getInstance().mainExecutor.execute(new StarIconSetter(this, isBookmarked(database, url) ? 0 : 1));
    }

    /**
     * Whether the bookmark table has a row for url. Room refuses it on the main thread.
     */
    public static boolean isBookmarked(Data_name database, String url) {
        try (Cursor cursor = database.query("SELECT id FROM bookmark WHERE Url = ?", new Object[]{url})) {
            return cursor.moveToFirst();
        }
    }
}

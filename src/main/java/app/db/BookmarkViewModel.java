/*
 * Exposes the bookmark table as LiveData with the highest id first, so observers receive a fresh
 * list of Bookmark objects whenever Room reports that the bookmark table changed.
 */
package app.db;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.raldafen.incognito.Data.Data_name;

public final class BookmarkViewModel extends AndroidViewModel {

    public final LiveData bookmarks;

    public BookmarkViewModel(@NonNull Application application) {
        super(application);
        BookmarkDao bookmarkDao = Data_name.getInstance(getApplication()).getBookmarkDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmark ORDER BY id DESC", 0);
        // The invalidation tracker reruns QueryCallable kind 0 each time the bookmark table is
        // written while observed, and false means the query is not wrapped in a transaction.
        bookmarks = bookmarkDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"bookmark"}, false, new QueryCallable(bookmarkDao, query, 0));

    }


}

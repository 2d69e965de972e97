/*
 * Exposes the filemodel table as LiveData with the highest id first, so observers receive a fresh
 * list of FileModel objects whenever Room reports that the filemodel table changed.
 */
package app.db;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.raldafen.incognito.Data.Data_name;

public final class FileModelViewModel extends AndroidViewModel {

    public final LiveData files;

    public FileModelViewModel(@NonNull Application application) {
        super(application);
        BookmarkDao bookmarkDao = Data_name.getInstance(this.getApplication()).getBookmarkDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM filemodel ORDER BY id DESC", 0);
        // The BookmarkDao is used only for its database handle. Kind 1 makes QueryCallable map
        // filemodel rows, and the tracker watches only the filemodel table.
        files = bookmarkDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"filemodel"}, false, new QueryCallable(bookmarkDao, query, 1));

    }
}

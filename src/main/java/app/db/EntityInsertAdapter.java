/*
 * Room insertion adapter for both entities, where table code 0 selects bookmark and any other
 * value selects filemodel. bind fills the placeholders of createQuery in the same column order.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldafen.incognito.Data.Data_name;

public final class EntityInsertAdapter extends EntityInsertionAdapter {

    public final int table;

    public EntityInsertAdapter(Data_name database, int table) {
        super(database);
        this.table = table;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.table) {
            case 0:
                Bookmark bookmark = (Bookmark) entity;
                // Null fields go through bindNull rather than bindString. The order 1 Title, 2
                // Url, 3 id must match the column list in createQuery.
                if (bookmark.title == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, bookmark.title);
                }
                if (bookmark.url == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, bookmark.url);
                }
                statement.bindLong(3, bookmark.id);
                return;
            default:
                FileModel fileModel = (FileModel) entity;
                if (fileModel.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, fileModel.name);
                }
                if (fileModel.url == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, fileModel.url);
                }
                if (fileModel.path == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, fileModel.path);
                }
                // For a FileModel the placeholder order is 1 Name, 2 Url, 3 path, 4 id.
                statement.bindLong(4, fileModel.id);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.table) {
            case 0:
                // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT assigns the next key: a
                // new Bookmark with id 0 gets a generated id, while id 7 is stored as 7. OR ABORT
                // makes a duplicate id fail the insert.
                return "INSERT OR ABORT INTO `bookmark` (`Title`,`Url`,`id`) VALUES (?,?,nullif(?, 0))";
            default:
                return "INSERT OR ABORT INTO `filemodel` (`Name`,`Url`,`path`,`id`) VALUES (?,?,?,nullif(?, 0))";
        }
    }
}

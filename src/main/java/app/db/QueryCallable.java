/*
 * Callable that Room's LiveData reruns to read a whole table into a list: kind 0 maps bookmark
 * rows into Bookmark objects and any other kind maps filemodel rows into FileModel objects. The
 * RoomSQLiteQuery is kept for the life of the callable, so each rerun reuses it. It goes back to
 * Room's pool only when this object is finalized. Rows keep the order set by the query's SQL.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {

    public final BookmarkDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public QueryCallable(BookmarkDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return this.queryAll();
            default:
                return this.queryAll();
        }
    }

    /**
     * Release is tied to garbage collection because the same query object runs again on every
     * table change.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }

    // kind 0 reads bookmarks, any other kind reads files
    public final ArrayList queryAll() {
        switch (this.kind) {
            case 0: {
                // false keeps the cursor as returned rather than copying it, and null passes no
                // cancellation signal.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                ArrayList bookmarks;
                try {
                    // Column indexes are looked up once by name before the loop, and
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
                    // column.
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Url");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is sized to the row count, so an empty table yields an empty list
                    // rather than null.
                    bookmarks = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String url = null;
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        if (!cursor.isNull(urlIndex)) {
                            url = cursor.getString(urlIndex);
                        }
                        // id is read without a null check because the column is declared NOT NULL.
                        int id = cursor.getInt(idIndex);

                        bookmarks.add(new Bookmark(id, title, url));
                    }
                } finally {
                    // close runs in finally, so the cursor is freed even when a lookup or read
                    // throws.
                    cursor.close();
                }
                return bookmarks;
            }
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                ArrayList files;
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Url");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    files = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String path = null;

                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        if (!cursor.isNull(pathIndex))
                            path = cursor.getString(pathIndex);

                        int id = cursor.getInt(idIndex);
                        // FileModel has only the no-argument constructor, so its fields are set
                        // one by one.
                        FileModel fileModel = new FileModel();
                        fileModel.path = path;
                        fileModel.name = name;
                        fileModel.url = url;
                        fileModel.id = id;
                        files.add(fileModel);
                    }
                } finally {
                    cursor.close();
                }
                return files;
            }
        }
    }
}

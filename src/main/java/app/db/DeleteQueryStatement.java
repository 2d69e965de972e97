/*
 * Supplies the SQL for a reusable Room delete statement chosen by the table code: 0 empties
 * bookmark, 1 empties filemodel, and any other value deletes bookmarks whose Url matches a LIKE
 * pattern bound as argument 1.
 */
package app.db;

import androidx.room.SharedSQLiteStatement;

import com.raldafen.incognito.Data.Data_name;

public final class DeleteQueryStatement extends SharedSQLiteStatement {

    public final int table;

    public DeleteQueryStatement(Data_name database, int table) {
        super(database);
        this.table = table;
    }

    @Override
    public final String createQuery() {
        switch (this.table) {
            case 0:
                return "DELETE FROM bookmark";
            case 1:
                return "DELETE FROM filemodel";
            default:
                return "DELETE FROM bookmark WHERE Url  LIKE ?";
        }
    }
}

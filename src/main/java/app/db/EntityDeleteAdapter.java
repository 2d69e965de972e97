/*
 * Room adapter that deletes one row by primary key, where table code 0 means Bookmark and any
 * other value means FileModel, for both the SQL and how the entity is read.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldafen.incognito.Data.Data_name;

public final class EntityDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public final int table;

    public EntityDeleteAdapter(Data_name database, int table) {
        super(database);
        this.table = table;
    }

    /**
     * Only the id is bound, to placeholder 1, and the entity must match the table code or the cast
     * throws ClassCastException.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.table) {
            case 0:
                statement.bindLong(1, ((Bookmark) entity).id);
                return;
            default:
                statement.bindLong(1, ((FileModel) entity).id);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.table) {
            case 0:
                return "DELETE FROM `bookmark` WHERE `id` = ?";
            default:
                return "DELETE FROM `filemodel` WHERE `id` = ?";
        }
    }
}

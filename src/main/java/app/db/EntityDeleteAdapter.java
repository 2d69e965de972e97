package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldafen.incognito.Data.Data_name;

/**
 * Deletes by primary key only. table 0 takes a Bookmark and any other value a FileModel. Other
 * fields are ignored, and an id with no row deletes nothing.
 */
public final class EntityDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public final int table;

    public EntityDeleteAdapter(Data_name data_name, int i) {
        super(data_name);
        this.table = i;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.table) {
            case 0:
                statement.bindLong(1, ((Bookmark) obj).id);
                return;
            default:
                statement.bindLong(1, ((FileModel) obj).id);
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

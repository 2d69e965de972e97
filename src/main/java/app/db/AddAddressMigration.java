/*
 * Room migration that, when run between the versions given to its constructor, adds a nullable
 * TEXT column named address to the users table.
 */
package app.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddAddressMigration extends Migration {


    public AddAddressMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE users ADD COLUMN address TEXT");
    }
}

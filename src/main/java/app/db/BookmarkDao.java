package app.db;

import com.raldafen.incognito.Data.Data_name;

/**
 * The DAO of both tables, in the style of a generated one: callers run its adapters and
 * statements inside transactions of {@link #database} themselves.
 */
public final class BookmarkDao {

    public final Data_name database;

    // Inserts: table 0 bookmark, table 1 filemodel.
    public final EntityInsertAdapter insertionAdapter;
    public final EntityInsertAdapter fileInsertionAdapter;

    // Deletes by id: table 0 bookmark, table 1 filemodel.
    public final EntityDeleteAdapter deleteOrUpdateAdapter;
    public final EntityDeleteAdapter fileDeleteAdapter;

    // DELETE statements: every bookmark, every file, and bookmarks whose Url is LIKE parameter 1.
    public final DeleteQueryStatement clearBookmarksStatement;
    public final DeleteQueryStatement clearFilesStatement;
    public final DeleteQueryStatement deleteByUrlStatement;

    public BookmarkDao(Data_name database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertAdapter(database, 0);
        this.fileInsertionAdapter = new EntityInsertAdapter(database, 1);
        this.deleteOrUpdateAdapter = new EntityDeleteAdapter(database, 0);
        this.fileDeleteAdapter = new EntityDeleteAdapter(database, 1);
        this.clearBookmarksStatement = new DeleteQueryStatement(database, 0);
        this.clearFilesStatement = new DeleteQueryStatement(database, 1);
        this.deleteByUrlStatement = new DeleteQueryStatement(database, 2);
    }
}

package app.db;

/**
 * Row of table filemodel. An id of 0 asks the database to assign one on insert.
 */
public final class FileModel {
    // id will generate auto that required
    public int id;
    // Name column
    public String name;
    // Url column
    public String url;
    // path column
    public String path;
}

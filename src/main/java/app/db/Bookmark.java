package app.db;

// this entity to convert to table bookmark
public final class Bookmark {

    public Bookmark() {

    }

    /**
     * An id of 0 lets the database assign a new id when the bookmark is inserted.
     */
    public Bookmark(int id, String title, String url) {
        this.title = title;
        this.url = url;
        this.id = id;
    }

    // id will generate auto that required
    public int id;
    // title column
    public String title;
    // Url column
    public String url;
}

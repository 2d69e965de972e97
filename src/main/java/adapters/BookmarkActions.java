package adapters;

/**
 * The screen a SiteAdapter works for (its activity); the row listeners cast it to BookmarkActivity.
 */
public interface BookmarkActions {
}

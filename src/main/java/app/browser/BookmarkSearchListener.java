/*
 * Filters the bookmark list shown by a BookmarkActivity as the user types in its search view. Each
 * text change builds a new adapter list from the activity's full bookmarks list and leaves that
 * full list untouched, so it stays the source for the next query.
 */
package app.browser;

import androidx.appcompat.widget.SearchView;

import app.db.Bookmark;
import com.raldafen.incognito.Activitys.BookmarkActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class BookmarkSearchListener implements SearchView.OnQueryTextListener {
    public final BookmarkActivity activity;

    public BookmarkSearchListener(BookmarkActivity bookmarkActivity) {
        this.activity = bookmarkActivity;
    }

    /**
     * Matches by substring on lowercased text, so the query "NeWs" keeps a title "Daily news", and
     * an empty query keeps every bookmark. Returns true to mark the change as handled.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        BookmarkActivity bookmarkActivity = this.activity;
        ArrayList arrayList = new ArrayList();
        Iterator it = bookmarkActivity.bookmarks.iterator();
        while (it.hasNext()) {
            Bookmark bookmark = (Bookmark) it.next();
            if (bookmark.title.toLowerCase().contains(newText.toLowerCase())) {
                arrayList.add(bookmark);
            }
        }
        bookmarkActivity.adapter.items = arrayList;
        bookmarkActivity.adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Returning false leaves submit to the search view's default handling, because filtering
     * already ran on each text change.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}

/*
 * Observer that copies each emitted list into either a BookmarkActivity (action 0) or a
 * DownloadActivity (any other action). It then refreshes that activity's adapter and empty-state
 * view. The activity is cast according to the action, so an action that does not match the
 * activity passed in fails with a ClassCastException.
 */
package app.browser;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.raldafen.incognito.Activitys.BookmarkActivity;
import com.raldafen.incognito.Activitys.DownloadActivity;

import java.util.ArrayList;
import java.util.List;

public final class ListObserver implements Observer {

    public final int action;
    public final AppCompatActivity activity;

    public ListObserver(AppCompatActivity appCompatActivity, int action) {
        this.action = action;
        this.activity = appCompatActivity;
    }

    /**
     * Copies the list into a new ArrayList that becomes both the activity's full list, which the
     * search listeners read, and the adapter's items. A later search swaps the adapter's items for
     * a filtered list without changing this copy.
     */
    public final void showList(List list) {
        switch (this.action) {
            case 0:
                BookmarkActivity bookmarkActivity = (BookmarkActivity) this.activity;
                bookmarkActivity.bookmarks = new ArrayList(list);
                bookmarkActivity.adapter.items = bookmarkActivity.bookmarks;
                bookmarkActivity.adapter.notifyDataSetChanged();
                // The empty view shows only when the emitted list has no entries. Otherwise it is
                // removed from layout with GONE.
                if (bookmarkActivity.bookmarks.isEmpty()) {
                    bookmarkActivity.binding.emptyView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    bookmarkActivity.binding.emptyView.setVisibility(View.GONE);
                    return;
                }
            default:
                DownloadActivity downloadActivity = (DownloadActivity) this.activity;
                downloadActivity.files = new ArrayList(list);
                downloadActivity.adapter.items = downloadActivity.files;
                downloadActivity.adapter.notifyDataSetChanged();
                if (downloadActivity.files.isEmpty()) {
                    downloadActivity.binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    downloadActivity.binding.emptyView.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public final void onChanged(Object list) {
        // Both cases call showList, which switches on the action itself.
        switch (this.action) {
            case 0:
                showList((List) list);
                return;
            default:
                showList((List) list);
                return;
        }
    }
}

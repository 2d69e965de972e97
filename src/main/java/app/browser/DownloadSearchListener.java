/*
 * Filters the file list shown by a DownloadActivity as the user types in its search view. Each
 * text change builds a new adapter list from the activity's full files list and leaves that full
 * list untouched, so it stays the source for the next query.
 */
package app.browser;

import androidx.appcompat.widget.SearchView;

import app.db.FileModel;
import com.raldafen.incognito.Activitys.DownloadActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class DownloadSearchListener implements SearchView.OnQueryTextListener {
    public final DownloadActivity activity;

    public DownloadSearchListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    /**
     * Matches file names by substring on lowercased text, so "PDF" keeps "report.pdf", and an
     * empty query keeps every file. Returns true to mark the change as handled.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        DownloadActivity downloadActivity = this.activity;
        ArrayList arrayList = new ArrayList();
        Iterator it = downloadActivity.files.iterator();
        while (it.hasNext()) {
            FileModel fileModel = (FileModel) it.next();
            if (fileModel.name.toLowerCase().contains(newText.toLowerCase())) {
                arrayList.add(fileModel);
            }
        }
        downloadActivity.adapter.items = arrayList;
        downloadActivity.adapter.notifyDataSetChanged();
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

/*
 * Handles clicks in the popup menus of two different lists, chosen by kind. Kind 1 serves bookmark
 * rows: an item either deletes the bookmark on the disk executor or shares its title and URL
 * through a SEND intent. Every other kind except 0 serves download rows: an item opens either a
 * delete confirmation dialog or an info dialog. Kind 0 does nothing. Every click is reported as
 * handled.
 */
package app.tabs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.raldafen.incognito.Activitys.BookmarkActivity;
import com.raldafen.incognito.Activitys.DownloadActivity;
import com.raldafen.incognito.R;
import com.safedk.android.utils.Logger;

import adapters.DownloadCallback;
import adapters.FileAdapter;
import adapters.SiteItemClickListener;
import app.browser.DialogDismissListener;
import app.browser.DownloadClickListener;
import app.browser.DownloadDialogListener;
import app.db.AppExecutors;
import app.db.Bookmark;
import app.db.FileModel;
import app.tasks.TaskRunnable;
import androidx.appcompat.app.AlertDialog;

public final class ItemMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Kind decides which concrete type listener is cast to, so the two must be paired correctly; a
     * mismatch throws ClassCastException when a menu item is clicked.
     */
    public final int kind;
    public final View.OnClickListener listener;

    public ItemMenuClickListener(View.OnClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }


    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0:
                break;
            case 1:
                // For kind 1 the listener must be a SiteItemClickListener whose adapter's activity
                // is a BookmarkActivity.
                SiteItemClickListener listener = (SiteItemClickListener) this.listener;
                BookmarkActivity bookmarkActivity = (BookmarkActivity) listener.adapter.activity;
                bookmarkActivity.getClass();
                // Every item other than delete_bookmark is treated as share.
                if (item.getItemId() == R.id.delete_bookmark) {
                    // The delete work runs on the disk executor rather than the UI thread, through
                    // TaskRunnable with code 4, the activity and the bookmark.
                    AppExecutors.getInstance().diskExecutor.execute(
                            new TaskRunnable(4, bookmarkActivity, listener.site));
                } else {
                    // If no app can handle the SEND intent, the resulting
                    // ActivityNotFoundException is caught and shown as a short toast.
                    try {
                        Bookmark  webLink = listener.site;
                        Intent intent = new Intent("android.intent.action.SEND");
                        // NEW_TASK lets the chooser target start in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("android.intent.extra.SUBJECT", webLink.title);
                        intent.putExtra("android.intent.extra.TEXT", webLink.url);
                        intent.setType("text/plain");
                        safedkStartActivity(bookmarkActivity, intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(bookmarkActivity, "You don't have apps to run", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;
            // Any kind other than 0 and 1, for example 2, lands here. This path expects a
            // DownloadClickListener whose data is a FileAdapter hosted by a DownloadActivity and
            // whose handler is a FileModel.
            default:
                DownloadClickListener downloadClickListener = (DownloadClickListener) this.listener;
                FileAdapter adapter = (FileAdapter) downloadClickListener.data;
                DownloadCallback downloadCallback = adapter.host;
                FileModel download = (FileModel) downloadClickListener.handler;
                DownloadActivity activity = (DownloadActivity) downloadCallback;
                activity.getClass();

                 // Deletion happens only through the positive button's DownloadDialogListener;
                 // Cancel just uses DialogDismissListener(0).
                 if (item.getItemId() == R.id.delete_download) {
                    new AlertDialog.Builder(activity).setTitle(download.name).setMessage(activity.getString(R.string.Do_you_want_to_delete_the_file))
                            .setPositiveButton(activity.getString(R.string.Ok),new DownloadDialogListener(activity, download)).setNegativeButton(activity.getString(R.string.Cancel),new DialogDismissListener(0)).show();
                } else {
                   // Every other download item shows the file's name, download URL and path in a
                   // dialog with a single OK button.
                   new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.info))
                            .setMessage("Name : " + download.name + "\n\nUrl Download : "+ download.url + "\n\nPath : " + download.path + "\n\n")
                            .setPositiveButton(activity.getString(R.string.Ok), new DialogDismissListener(1)).show();
                }

        }
        // True is returned for every kind, including 0, so the menu always treats the click as
        // consumed.
        return true;
    }

    // Starts the activity through the SafeDK logging wrapper; a null intent is ignored.
    public static void safedkStartActivity(Context context, Intent intent) {
        // The call is logged before the null check, so a null intent is logged too.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

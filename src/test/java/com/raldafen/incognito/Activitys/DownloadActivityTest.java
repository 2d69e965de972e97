/*
 * Checks the downloads screen. Download records go straight into the database, each backed by a
 * real file under the public Downloads folder. DownloadActivity then lists and filters them, opens
 * one through a content URI, shows its info and deletes it from both the list and the disk. It
 * shares waitFor with the bookmark test and likewise closes and drops the database singleton after
 * each test.
 */
package com.raldafen.incognito.Activitys;

import static com.raldafen.incognito.Activitys.BookmarkActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.raldafen.incognito.Data.Data_name;
import com.raldafen.incognito.R;

import app.db.FileModel;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @After
    public void closeDatabase() {
        Data_name.getInstance(RuntimeEnvironment.getApplication()).close();
        Data_name.instance = null;
    }

    /**
     * Writes a file whose content is its own name, then inserts a matching row with a URL under
     * files.test and the file's absolute path.
     */
    static File record(String name) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.getBytes());
        FileModel row = new FileModel();
        row.name = name;
        row.url = "https://files.test/" + name;
        row.path = file.getAbsolutePath();
        Data_name data = Data_name.getInstance(RuntimeEnvironment.getApplication());
        // The insert runs in a transaction on a separate single-thread executor, and get() blocks
        // until it finishes, so the row exists before the activity starts and any insert failure
        // surfaces here.
        Executors.newSingleThreadExecutor().submit(() -> data.runInTransaction(() -> data.getBookmarkDao().fileInsertionAdapter.insert(row))).get();
        return file;
    }

    static AlertDialog menu(RecyclerView list, int item) {
        // Works on the first visible row only; the menu's item listener is called directly, and
        // the latest dialog, the one that item opened, is returned.
        list.getChildAt(0).findViewById(R.id.more_download).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsFiltersOpensShowsInfoAndDeletesDownloads() throws Exception {
        // As on a device, the Downloads folder lies in external storage (the provider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        record("report.pdf");
        File notes = record("notes.txt");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = activity.binding.downloadList;
        // notes.txt was recorded last and is listed first, above report.pdf.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("notes.txt", ((TextView) list.getChildAt(0).findViewById(R.id.FileName)).getText().toString());
        assertEquals("https://files.test/report.pdf", ((TextView) list.getChildAt(1).findViewById(R.id.File_url)).getText().toString());

        // The filter ignores case: "NOTES" keeps only notes.txt.
        activity.binding.downloadSearch.setQuery("NOTES", false);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Clicking first asks for a permission; the answer is fed back with the same request code
        // and empty arrays, after which the file opens.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(code, new String[0], new int[0]);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is handed out through a content URI, typed text/plain for notes.txt.
        assertEquals("content", view.getData().getScheme());
        assertEquals("text/plain", view.getType());

        AlertDialog info = menu(list, R.id.info_download);
        TextView message = info.findViewById(android.R.id.message);
        // The info dialog shows the file's absolute path after "Path : ".
        assertTrue(message.getText().toString().contains("Path : " + notes.getAbsolutePath()));

        AlertDialog confirm = menu(list, R.id.delete_download);
        // Confirming removes both the record and the file; both are awaited, since the deletion
        // finishes off the main thread.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.files.size() == 1 && !notes.exists());
        // Clearing the query shows the full list again, now only report.pdf, and the confirm
        // dialog has closed.
        activity.binding.downloadSearch.setQuery("", false);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("report.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.FileName)).getText().toString());
        assertFalse(((Dialog) confirm).isShowing());
    }
}

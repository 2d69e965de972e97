/*
 * A Robolectric test of page downloads, served by DownloaderServiceTest's local server. Home's
 * download listener sends one file through the confirm dialog and, with DownloadRequest turned
 * off, sends a second straight to the download service. The test then checks the database rows,
 * both files in the public Downloads folder and the user agent that the second request carried.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.raldafen.incognito.Activitys.Home;
import com.raldafen.incognito.Data.Data_name;

import app.tabs.DownloadDialogFragment;
import download.DownloaderServiceTest;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebDownloadListenerTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        // Stops the shared test server and resets the database singleton so that later tests start
        // fresh.
        DownloaderServiceTest.server.stop(0);
        Data_name.getInstance(app).close();
        Data_name.instance = null;
    }

    @Test
    public void pageDownloadsGoThroughDialogOrStraightToTheService() throws Exception {
        // Clears any leftover singleton before Home opens the database.
        Data_name.instance = null;
        String base = DownloaderServiceTest.startServer();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        WebDownloadListener listener = new WebDownloadListener(home);

        // The disposition names dir/one.txt, and the dialog keeps only one.txt.
        listener.onDownloadStart(base + "/get?id=1", "PageAgent", "attachment; filename=\"dir/one.txt\";", "text/plain", 11);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadDialogFragment dialog = (DownloadDialogFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertEquals("one.txt", dialog.fileName);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // With the preference false, the next download skips the dialog.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("DownloadRequest", false).commit();
        // An inline disposition carries no file name, and the file still ends up as two.pdf, the
        // last part of the URL path.
        listener.onDownloadStart(base + "/docs/two.pdf", "PageAgent", "inline", "application/pdf", 22);
        // Lets DownloaderServiceTest drive the service for the two downloads.
        DownloaderServiceTest.run(app, 2);

        assertEquals(2, DownloaderServiceTest.rows());
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(new File(folder, "one.txt").exists());
        assertTrue(new File(folder, "two.pdf").exists());
        assertEquals("PageAgent", DownloaderServiceTest.agents.get(1));
    }
}

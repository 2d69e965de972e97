package app.browser;

import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.DownloadListener;

import app.tabs.DownloadDialogFragment;
import com.raldafen.incognito.Activitys.Home;

public final class WebDownloadListener implements DownloadListener {
    public final Home home;

    public WebDownloadListener(Home home) {
        this.home = home;
    }

    /**
     * Keeps only the part after the last '/' or '\', trimmed, so a name cannot carry a path:
     * "a/b\c.txt" gives "c.txt". Null input, "." and ".." give null.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        int separator = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(separator + 1).trim();
        if (base.equals(".") || base.equals("..")) {
            return null;
        }
        return base;
    }

    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        String fileName;
        Home home = this.home;
        String lastPathSegment = Uri.parse(str).getLastPathSegment();
        // The lower-cased header is searched, and the index is applied to the original. 9 is the
        // length of "filename=", so the value starts right after it.
        int lastIndexOf = str3.toLowerCase().lastIndexOf("filename=");
        if (lastIndexOf >= 0) {
            lastIndexOf += 9;
            fileName = str3.substring(lastIndexOf);
            int lastIndexOf2 = fileName.indexOf(";");
            // The name ends at the first ';': filename="a.pdf"; size=3 becomes "a.pdf" and then
            // a.pdf after quotes are removed. With no ';' the rest of the header is kept.
            if (lastIndexOf2 > 0) {
                fileName = fileName.substring(0, lastIndexOf2);
            }
        } else {
            fileName = null;
        }
        if (fileName != null) {
            fileName = fileName.replaceAll("\"", "");
            fileName = baseName(fileName);
        }
        // With no usable header name, the last URL path segment is used, run through the same path
        // stripping.
        if (fileName == null) {
            fileName = baseName(lastPathSegment);
        }
        home.downloadInfo.url = str;
        home.downloadInfo.fileName = fileName;
        home.downloadInfo.userAgent = str2;
        home.downloadInfo.mimeType = str4;
        // Confirmation is on unless turned off. The dialog's DownloadStarter then carries the
        // download on.
        if (((SharedPreferences) home.settings.sharedPreferences).getBoolean("DownloadRequest", true)) {
            DownloadStarter downloadStarter = new DownloadStarter(home, str, str2, str3, str4, fileName);
            DownloadDialogFragment downloadDialogFragment = new DownloadDialogFragment(0);
            downloadDialogFragment.callback = downloadStarter;
            downloadDialogFragment.fileName = fileName;
            downloadDialogFragment.show(home.getSupportFragmentManager(), downloadDialogFragment.getTag());
            return;
        }
        home.downloadInfo.url = str;
        home.downloadInfo.fileName = fileName;
        home.downloadInfo.userAgent = str2;
        home.downloadInfo.mimeType = str4;
        // Without confirmation, the download starts right away only if storage permissions are
        // already held. Otherwise request code 3 is asked for.
        if (home.checkPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 3)) {
            home.downloadInfo.startDownload(str, str2, str4, fileName);
        }
    }
}

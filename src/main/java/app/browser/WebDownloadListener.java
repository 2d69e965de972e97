/*
 * Handles downloads that the WebView starts. It picks a file name from the Content-Disposition
 * header or else from the URL, and records the URL, name, user agent and MIME type on Home's
 * downloadInfo. It then either shows a DownloadDialogFragment for confirmation or, when the
 * DownloadRequest setting is off, starts the download once storage permissions are granted.
 */
package app.browser;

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
     * Keeps only the text after the last / or \ and trims it, so "x/../a b.pdf " gives "a b.pdf".
     * With no separator, lastIndexOf returns -1 and substring(0) keeps the whole name. A result of
     * "." or ".." becomes null, so the caller falls back to another source.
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
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        String fileName;
        Home home = this.home;
        String lastPathSegment = Uri.parse(url).getLastPathSegment();
        // The search runs on the lowercased header, but the index is then used on the original
        // header, so the name keeps its case: FileName="Report.PDF" yields Report.PDF.
        int nameStart = contentDisposition.toLowerCase().lastIndexOf("filename=");
        if (nameStart >= 0) {
            // 9 is the length of "filename=", so the name starts right after the equals sign.
            nameStart += 9;
            fileName = contentDisposition.substring(nameStart);
            int nameEnd = fileName.indexOf(";");
            // The name ends at the first ';': filename="a.pdf"; size=3 becomes "a.pdf" and then
            // a.pdf after quotes are removed. With no ';' the rest of the header is kept.
            if (nameEnd > 0) {
                fileName = fileName.substring(0, nameEnd);
            }
        } else {
            fileName = null;
        }
        if (fileName != null) {
            // Quotes are removed anywhere in the name before the path part is stripped.
            fileName = fileName.replaceAll("\"", "");
            fileName = baseName(fileName);
        }
        // A missing header name, or one reduced to null, falls back to the URL's last path
        // segment. That segment is null when the URL has no path, which leaves fileName null.
        if (fileName == null) {
            fileName = baseName(lastPathSegment);
        }
        home.downloadInfo.url = url;
        home.downloadInfo.fileName = fileName;
        home.downloadInfo.userAgent = userAgent;
        home.downloadInfo.mimeType = mimeType;
        // DownloadRequest defaults to true when it has never been set, so the confirmation dialog
        // shows unless the user turned it off. The DownloadStarter callback carries the same
        // values, including the raw header.
        if (home.settings.sharedPreferences.getBoolean("DownloadRequest", true)) {
            DownloadStarter downloadStarter = new DownloadStarter(home, url, userAgent, contentDisposition, mimeType, fileName);
            DownloadDialogFragment downloadDialogFragment = new DownloadDialogFragment(0);
            downloadDialogFragment.callback = downloadStarter;
            downloadDialogFragment.fileName = fileName;
            downloadDialogFragment.show(home.getSupportFragmentManager(), downloadDialogFragment.getTag());
            return;
        }
        home.downloadInfo.url = url;
        home.downloadInfo.fileName = fileName;
        home.downloadInfo.userAgent = userAgent;
        home.downloadInfo.mimeType = mimeType;
        // When checkPermissions returns false, nothing starts here. Request code 3 sets this path
        // apart from the link menu's code 4.
        if (home.checkPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 3)) {
            home.downloadInfo.startDownload(url, userAgent, mimeType, fileName);
        }
    }
}

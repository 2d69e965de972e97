package app.browser;

import android.content.DialogInterface;

import com.raldafen.incognito.Activitys.Home;

/**
 * Confirm button of the download dialog (DownloadDialogFragment.callback): with the storage
 * permissions held the download starts; otherwise they are asked with request code 3, whose
 * result in Home starts the download kept in home.downloadInfo.
 */
public final class DownloadStarter implements DialogInterface.OnClickListener {
    public final Home home;
    public final String url;
    public final String userAgent;
    public final String contentDisposition;
    public final String mimeType;
    public final String fileName;

    public DownloadStarter(Home home, String url, String userAgent, String contentDisposition,
            String mimeType, String fileName) {
        this.home = home;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (home.checkPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 3)) {
            home.downloadInfo.startDownload(url, userAgent, mimeType, fileName);
        }
        dialogInterface.dismiss();
    }
}

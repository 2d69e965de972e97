package download;

import android.content.Context;
import android.content.Intent;
import android.webkit.URLUtil;

import com.raldafen.incognito.DownloaderApp.DownloaderService;

/**
 * The download the browser is about to start (Home's downloadInfo). WebDownloadListener fills the
 * fields while a confirmation or a permission result is pending; startDownload hands a download
 * to DownloaderService.
 */
public final class DownloadInfo {
    public final Context context;
    public String url;
    public String fileName;
    public String userAgent;
    public String mimeType;

    public DownloadInfo(Context context) {
        this.context = context;
    }

    /**
     * Starts DownloaderService with the extras its onStartCommand reads.
     */
    public final void startDownload(String url, String userAgent, String mimeType, String fileName) {
        Intent intent = new Intent(context, DownloaderService.class);
        intent.putExtra("url", url);
        intent.putExtra("mimeType", mimeType);
        intent.putExtra("attachment", userAgent);
        intent.putExtra("filename", fileName);
        context.startService(intent);
    }

    /**
     * Downloads a bare link, naming the file after the URL.
     */
    public final void downloadLink(String url) {
        startDownload(url, userAgent, null, URLUtil.guessFileName(url, null, null));
    }
}

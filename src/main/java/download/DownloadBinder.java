package download;

import android.os.Binder;

import com.raldafen.incognito.DownloaderApp.DownloaderService;

/**
 * Handed to clients that bind DownloaderService; it gives them the running service.
 */
public final class DownloadBinder extends Binder {
    public final DownloaderService service;

    public DownloadBinder(DownloaderService service) {
        this.service = service;
    }

    public final DownloaderService getService() {
        return service;
    }
}

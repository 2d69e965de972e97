package download;

/**
 * Options of DownloaderService; the service turns enabled off when it is created.
 */
public final class DownloadSettings {
    public boolean enabled;
}

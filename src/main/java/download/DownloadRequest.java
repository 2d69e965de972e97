package download;

/**
 * One download asked of DownloaderService, built from the extras of its start intent.
 */
public final class DownloadRequest {
    public final String mimeType;
    public final String url;
    public final String userAgent;
    public final String fileName;

    public DownloadRequest(String mimeType, String url, String userAgent, String fileName) {
        this.mimeType = mimeType;
        this.url = url;
        this.userAgent = userAgent;
        this.fileName = fileName;
    }
}

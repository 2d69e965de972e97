package download;

/**
 * The entry DownloaderService posts on noticeData for each download it was asked for.
 */
public final class DownloadNotice {
    public final String fileName;

    public DownloadNotice(String fileName) {
        this.fileName = fileName;
    }
}

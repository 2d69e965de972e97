package adapters;

/**
 * The screen a FileAdapter works for (its host); the row listeners cast it to DownloadActivity.
 */
public interface DownloadCallback {
}

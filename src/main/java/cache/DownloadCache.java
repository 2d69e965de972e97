package cache;

import android.content.Context;

import java.io.File;

/**
 * A folder under the cache dir where downloads are written until they finish. It holds at most
 * maxFiles partial files: making one more deletes the oldest. close(context) clears the folder.
 */
public final class DownloadCache {
    public final File folder;
    public final int maxFiles;

    public DownloadCache(Context context, int maxFiles) {
        this.folder = new File(context.getCacheDir(), "downloads");
        this.maxFiles = maxFiles;
        folder.mkdirs();
    }

    public final File newFile(String name) {
        folder.mkdirs();
        File[] files = folder.listFiles();
        if (files != null && files.length >= maxFiles) {
            File oldest = files[0];
            for (File file : files) {
                if (file.lastModified() < oldest.lastModified()) {
                    oldest = file;
                }
            }
            oldest.delete();
        }
        return new File(folder, System.nanoTime() + "_" + name + ".part");
    }

    public final void close(Context context) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}

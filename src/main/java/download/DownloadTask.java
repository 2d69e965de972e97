/*
 * onNext does all the work on the thread that delivers the request: it puts the request at the
 * head of service.requests, downloads it, posts the row or null to resultData, removes it and
 * takes the next head until the list is empty or the task is cancelled. cancel may run on another
 * thread; the volatile flag and connection let it stop a read in progress.
 */
package download;

import android.os.Environment;
import android.util.Log;

import com.raldafen.incognito.Data.Data_name;
import com.raldafen.incognito.DownloaderApp.DownloaderService;

import app.db.EntityInsertAdapter;
import app.db.FileModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Observer of DownloaderService's request stream. The running request stays first in
 * service.requests, so requests started meanwhile wait there; when one ends the next waiting one
 * runs. Each is written to the service's DownloadCache, moved to the Downloads folder when whole,
 * and recorded as a FileModel row. A failed or cancelled download leaves no row and no file.
 */
public final class DownloadTask implements Observer<DownloadRequest> {
    public final DownloaderService service;
    public Disposable subscription;
    /**
     * Never cleared in this class, so once set this instance runs no more downloads.
     */
    public volatile boolean cancelled;
    public volatile HttpURLConnection connection;

    public DownloadTask(DownloaderService service) {
        this.service = service;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.subscription = d;
    }

    @Override
    public final void onNext(DownloadRequest request) {
        synchronized (service.requests) {
            // Index 0, so a request arriving while others wait is handled before them.
            service.requests.add(0, request);
        }
        DownloadRequest current = request;
        while (current != null && !cancelled) {
            // null is posted too, so observers see failed and cancelled downloads as a null
            // result.
            service.resultData.postValue(download(current));
            synchronized (service.requests) {
                service.requests.remove(current);
                // Read under the same lock as the add in onNext, so a request added while the
                // download ran is picked up here.
                current = service.requests.isEmpty() ? null : service.requests.get(0);
            }
        }
    }

    /**
     * Returns the recorded row, or null when the download failed or was cancelled.
     */
    public final FileModel download(DownloadRequest request) {
        File partial = service.downloadCache.newFile(request.fileName);
        File target = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            // Kept so cancel on another thread can disconnect it, which makes a blocked read
            // throw.
            this.connection = connection;
            if (request.userAgent != null) {
                connection.setRequestProperty("User-Agent", request.userAgent);
            }
            int code = connection.getResponseCode();
            // Status 400 and above counts as failure before any bytes are written; the partial
            // file is then deleted in the catch.
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + request.url);
            }
            long length = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked before each write, so a cancelled download stops growing at most one
                    // buffer later.
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0) {
                        // Percent of bytes read, for example 4096 of 16384 gives 25; when the
                        // length is unknown (-1) nothing is posted until the final 100.
                        service.progressData.postValue((int) (done * 100 / length));
                    }
                }
            } finally {
                connection.disconnect();
            }
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            folder.mkdirs();
            target = new File(folder, request.fileName);
            // REPLACE_EXISTING overwrites a file of the same name already in Downloads.
            Files.move(partial.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);

            FileModel fileModel = new FileModel();
            fileModel.name = request.fileName;
            fileModel.url = request.url;
            fileModel.path = target.getAbsolutePath();
            Data_name data = service.data;
            EntityInsertAdapter insertAdapter = data.getBookmarkDao().fileInsertionAdapter;
            data.assertNotSuspendingTransaction();
            // The insert runs in its own transaction; endTransaction in finally rolls it back if
            // insert throws.
            data.beginTransaction();
            try {
                insertAdapter.insert(fileModel);
                data.setTransactionSuccessful();
            } finally {
                data.endTransaction();
            }
            service.progressData.postValue(100);
            return fileModel;
        } catch (IOException | RuntimeException e) {
            Log.e("DownloadTask", "download failed: " + request.url, e);
            partial.delete();
            // target is set only just before the move, so a failure after that, such as in the
            // insert, removes the moved file as well and leaves no file without a row.
            if (target != null) {
                target.delete();
            }
            return null;
        }
    }

    /**
     * Stops the running download (its partial file is deleted) and the waiting ones.
     */
    public final void cancel() {
        // Set first so the onNext loop stops once the current download returns.
        cancelled = true;
        if (subscription != null) {
            // Stops further requests from being delivered.
            subscription.dispose();
        }
        HttpURLConnection connection = this.connection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public final void onError(Throwable e) {
        Log.e("DownloadTask", "request stream failed", e);
    }

    @Override
    public final void onComplete() {
    }
}

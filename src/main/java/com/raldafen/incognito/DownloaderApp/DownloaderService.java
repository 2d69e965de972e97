/*
 * Runs downloads as an Android service. Each start intent becomes a DownloadRequest that is pushed
 * through an RxJava PublishSubject to a DownloadTask, which receives it on the io scheduler.
 * onCreate must build the subject and subscribe the task before onStartCommand emits, because a
 * PublishSubject does not replay items to later subscribers. Notices, progress and results are
 * published to observers through MutableLiveData. onDestroy completes the stream, cancels the task
 * and closes the cache.
 */
package com.raldafen.incognito.DownloaderApp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.raldafen.incognito.Data.Data_name;

import java.util.ArrayList;
import java.util.Objects;

import cache.DownloadCache;

import download.DownloadBinder;
import download.DownloadNotice;
import download.DownloadRequest;
import download.DownloadSettings;
import download.DownloadTask;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class DownloaderService extends Service {
    /**
     * Whenever this list holds any entry, onStartCommand appends new requests here instead of
     * emitting them.
     */
    public final ArrayList<DownloadRequest> requests = new ArrayList();
    public final ArrayList<DownloadNotice> notices = new ArrayList();
    /**
     * Gets the notices list object itself through postValue, so observers receive it later on the
     * main thread.
     */
    public final MutableLiveData noticeData;
    public boolean destroyed = false;
    public final DownloadBinder binder = new DownloadBinder(this);
    public PublishSubject<DownloadRequest> requestSubject;
    public DownloadTask downloadTask;
    public final MutableLiveData progressData;
    public final MutableLiveData resultData;
    public Data_name data;
    public DownloadSettings settings;
    public DownloadCache downloadCache;

    public DownloaderService() {
        this.noticeData = new MutableLiveData();
        this.progressData = new MutableLiveData();
        this.resultData = new MutableLiveData();
    }

    public final void onCreate() {
        super.onCreate();
        // If any step here throws a RuntimeException, the later steps are skipped and their fields
        // stay null.
        try {
            this.requestSubject = PublishSubject.create();
            DownloadSettings downloadSettings = new DownloadSettings();
            downloadSettings.enabled = false;
            this.settings = downloadSettings;
            this.downloadCache = new DownloadCache(getApplicationContext(),10);
            this.data = Data_name.getInstance(getApplicationContext());
        }catch (RuntimeException ignored){}

        DownloadTask task = new DownloadTask(this);

        // Subscribe the download task to the request stream, observed on the scheduler's worker
        Observable<DownloadRequest> requestStream = this.requestSubject;
        Scheduler scheduler = Schedulers.io();
        // Flowable.bufferSize() is RxJava's default buffer size, here the capacity hint for
        // observeOn's queue.
        int bufferSize = Flowable.bufferSize();
        Objects.requireNonNull(scheduler, "scheduler is null");
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " +
                    bufferSize);
        }

        try {
            // A trampoline scheduler gets the task subscribed directly; any other scheduler gets it
            // observed on the scheduler with the buffer size.
            if (scheduler instanceof TrampolineScheduler) {
                requestStream.subscribe(task);
            } else {
                // delayError is false, so an error reaches the task ahead of any requests still
                // queued.
                requestStream.observeOn(scheduler, false, bufferSize).subscribe(task);
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }

        // Set only after the subscription succeeds; onDestroy checks it for null.
        this.downloadTask = task;
    }

    public final void onDestroy() {
        super.onDestroy();
        try {
            this.destroyed = true;
            if (this.requestSubject != null) {
                // Completing the subject ends the task's stream, and a terminated PublishSubject
                // ignores any later onNext calls.
                this.requestSubject.onComplete();
            }
            DownloadTask downloadTask = this.downloadTask;
            if (downloadTask != null) {
                downloadTask.cancel();
            }
            // A RuntimeException thrown here, such as from a null cache, is swallowed by the catch
            // below.
            this.downloadCache.close(getApplicationContext());
        } catch (RuntimeException ignored) {}
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A missing extra yields null, which goes into the request as is.
            String mimeType = intent.getStringExtra("mimeType");
            String url = intent.getStringExtra("url");
            String userAgent = intent.getStringExtra("attachment");
            String fileName = intent.getStringExtra("filename");

            // While requests is non-empty, new requests are queued there instead of being handed
            // to requestSubject.
            if (this.requests.size() > 0) {
                // Both branches add one notice per start command, so notices grows with every
                // intent, queued or emitted.
                this.requests.add(new DownloadRequest(mimeType, url, userAgent, fileName));
                this.notices.add(new DownloadNotice(fileName));
                this.noticeData.postValue(this.notices);
            } else {
                this.requestSubject.onNext(new DownloadRequest(mimeType, url, userAgent, fileName));
                this.notices.add(new DownloadNotice(fileName));
                this.noticeData.postValue(this.notices);
            }
        } catch (RuntimeException e) {
            // A failure here is only logged; the service still returns normally.
            Log.e("TAG", "onStartCommand: ",e );
        }
        // The system does not restart the service with a null intent after killing it.
        return START_NOT_STICKY;
    }

    public final IBinder onBind(Intent intent) {
        // Every client gets the same binder instance, created together with the service.
        return this.binder;
    }
}

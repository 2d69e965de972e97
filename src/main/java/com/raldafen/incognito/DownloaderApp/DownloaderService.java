package com.raldafen.incognito.DownloaderApp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.lifecycle.b0_2;

import com.raldafen.incognito.Data.Data_name;

import e8.o_2;

import g4.l_2;

import java.util.ArrayList;
import java.util.Objects;

import o6.a_2;
import o6.c_2;
import o6.d_2;

import cache.DownloadCache;

import t6.r_2;

import w6.e_2;

import x6.b_2;

import download.DownloadBinder;
import download.DownloadNotice;
import download.DownloadRequest;
import download.DownloadSettings;
import download.DownloadTask;

public class DownloaderService extends Service {
    public final ArrayList<DownloadRequest> requests = new ArrayList();
    public final ArrayList<DownloadNotice> notices = new ArrayList();
    public final b0_2 noticeData;
    public boolean destroyed = false;
    public final DownloadBinder binder = new DownloadBinder(this);
    public b_2 disposables;
    public DownloadTask downloadTask;
    public final b0_2 progressData;
    public final b0_2 resultData;
    public Data_name data;
    public DownloadSettings settings;
    public DownloadCache downloadCache;

    public DownloaderService() {
        b0_2 liveData = new b0_2();
        this.noticeData = liveData;
        this.progressData = new b0_2();
        this.resultData = new b0_2();
    }

    public final void onCreate() {
        super.onCreate();
        // A failure here is swallowed, so settings, downloadCache or data can stay null for the
        // rest of the service's life.
        try {
            this.disposables = new b_2();
            DownloadSettings downloadSettings = new DownloadSettings();
            downloadSettings.enabled = false;
            this.settings = downloadSettings;
            DownloadCache downloadCache = new DownloadCache(getApplicationContext(),10);
            this.downloadCache = downloadCache;
            this.data = Data_name.getInstance(getApplicationContext());
        }catch (RuntimeException ignored){}

        DownloadTask Task = new DownloadTask(this);

        // Subscribe the download task to the request stream, observed on the scheduler's worker
        com.bumptech.glide.f_2 DS = this.disposables;
        d_2 S = e_2.a;
        int bufferSize = a_2.a;
        Objects.requireNonNull(S, "scheduler is null");
        // A non-positive buffer size fails here, before anything is subscribed.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(androidx.activity.result.d_2.h("bufferSize > 0 required but it was ",
                    bufferSize));
        }

        try {
            // An r_2 scheduler gets the task subscribed directly; any other scheduler gets it
            // wrapped with a worker from S.a() and the buffer size.
            if (S instanceof r_2) {
                DS.N(Task);
            } else {
                c_2 subscription = S.a();
                DS.N(new s6.a_2(Task,subscription,false,bufferSize));
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            l_2.u(e);
            o_2.i(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }

        // Assigned only after subscribing succeeds, which is why onDestroy null-checks it.
        this.downloadTask = Task;
    }

    public final void onDestroy() {
        super.onDestroy();
        try {
            this.destroyed = true;
            b_2 disposableSet = this.disposables;
            if (disposableSet != null) {
                disposableSet.b();
            }
            DownloadTask downloadTask = this.downloadTask;
            if (downloadTask != null) {
                downloadTask.cancel();
            }
            // If the cache was never created, this throws and the catch swallows it, after
            // disposal and cancel have already run.
            this.downloadCache.close(getApplicationContext());
        } catch (RuntimeException ignored) {}
    }

    public final int onStartCommand(Intent intent, int i, int i2) {
        try {
            String stringExtra = intent.getStringExtra("mimeType");
            String stringExtra2 = intent.getStringExtra("url");
            String stringExtra3 = intent.getStringExtra("attachment");
            String stringExtra4 = intent.getStringExtra("filename");

            // While requests is non-empty, new requests are queued there instead of being handed
            // to disposables.
            if (this.requests.size() > 0) {
                this.requests.add(new DownloadRequest(stringExtra, stringExtra2, stringExtra3, stringExtra4));
                this.notices.add(new DownloadNotice(stringExtra4));
                this.noticeData.h(this.notices);
            } else {
                this.disposables.g(new DownloadRequest(stringExtra, stringExtra2, stringExtra3, stringExtra4));
                this.notices.add(new DownloadNotice(stringExtra4));
                this.noticeData.h(this.notices);
            }
        } catch (RuntimeException e) {
            Log.e("TAG", "onStartCommand: ",e );
        }
        // START_NOT_STICKY, so the system does not restart the service with a null intent after
        // killing it.
        return 2;
    }

    public final IBinder onBind(Intent intent) {
        return this.binder;
    }
}

/*
 * Runs one of several small jobs, chosen by kind, and uses target and payload as that job's
 * inputs. Kinds 6 and 5 work as a pair: kind 6 builds search suggestions and posts a kind-5
 * runnable to the UI thread, with itself as that runnable's target. Other kinds run a runnable at
 * background priority, or run one under an optional StrictMode network policy with error handling
 * set by config. Others load or regenerate the app set ID into a TaskCompletionSource, run an
 * initializer, or pass a bookmark to the DAO inside a transaction. The rest forward to callbacks,
 * listeners and dispatchers, or drain an event loop's queue in batches.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.text.Editable;
import android.util.Log;


import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.raldafen.incognito.Activitys.BookmarkActivity;

import adapters.SuggestionAdapter;
import appset.AppSetIdException;
import appset.AppSetIdProvider;
import browser.BrowserViews;
import callbacks.Callback;
import config.TaskConfig;
import app.db.Bookmark;
import app.db.BookmarkDao;
import dispatch.Dispatcher;
import dispatch.DispatcherRegistry;
import dispatch.Logger;
import events.Event;
import executor.TaskWrapper;
import listeners.Listener;
import loop.EventLoop;
import parcel.SearchSuggestions;
import startup.Initializer;
import tags.LogTag;

import java.util.ArrayList;
import java.util.UUID;

public final class TaskRunnable  implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * payload is not final because the event-loop job replaces it with each task it takes from the
     * queue.
     */
    public Object payload;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the other constructor, with kind as the last argument instead of the
     * first.
     */
    public TaskRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run () {

        TaskWrapper taskWrapper;
        Object object = this.target;
        switch (this.kind) {

            case 0 -> {
                // Lowers the current thread's priority before running the payload, and the
                // priority is not restored afterwards.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable)this.payload).run();
            }
            case 1 -> {
                taskWrapper = (TaskWrapper)object;
                if (taskWrapper.strictMode) {
                    // With strictMode set, any network access on this thread kills the process,
                    // and the policy stays on the thread after the payload finishes.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable)this.payload).run();
                } catch (Throwable th2) {
                    int n = ((TaskConfig)taskWrapper.config).priority;
                    // Config priority 9 swallows the throwable, and 10 logs it only if ERROR is
                    // loggable for the tag. Any other value rethrows it wrapped.
                    switch (n) {
                        case 9 -> {
                        }
                        case 10 -> {
                            if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", th2);
                            }
                        }
                        default -> throw new RuntimeException("Request threw uncaught throwable", th2);
                    }
                }
            }

            case 2 -> {
                AppSetIdProvider provider = (AppSetIdProvider)this.payload;
                TaskCompletionSource source = (TaskCompletionSource)object;
                Context context = provider.context;
                String appSetId = context.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null);
                long lastUsedTime = provider.context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);

                // A stored last-used time of -1 means none was recorded. The expiry is then -1, so
                // the current time always exceeds it and a new ID is made. Otherwise the ID
                // expires a fixed interval after its last-used time.
                long expiryTime = lastUsedTime != -1 ? lastUsedTime + 33696000000L : -1;
                if (appSetId == null || System.currentTimeMillis() > expiryTime) {
                    String uuid = UUID.randomUUID().toString();
                    try {
                        SharedPreferences.Editor edit = context.getSharedPreferences("app_set_id_storage", 0).edit();
                        edit.putString("app_set_id", uuid);
                        // The new ID is saved first, then verify runs, then the creation time is
                        // saved. appSetId switches to the new UUID only when both commits succeed,
                        // and either failed commit fails the task with AppSetIdException.
                        if (edit.commit()) {
                            AppSetIdProvider.verify(context);
                            SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                            long currentTimeMillis = System.currentTimeMillis();
                            SharedPreferences.Editor edit2 = sharedPreferences.edit();
                            edit2.putLong("app_set_id_creation_time", currentTimeMillis);
                            if (edit2.commit()) {
                                appSetId = uuid;
                            }
                            else {
                                String packageName = context.getPackageName();
                                String valueOf = String.valueOf(packageName);
                                Log.e("AppSet", valueOf.length() != 0 ? "Failed to store app set ID creation time for App ".concat(valueOf) : new String("Failed to store app set ID creation time for App "));
                                throw new AppSetIdException("Failed to store the app set ID creation time.");
                            }
                        }
                        else {
                            String packageName2 = context.getPackageName();
                            String valueOf2 = String.valueOf(packageName2);
                            Log.e("AppSet", valueOf2.length() != 0 ? "Failed to store app set ID generated for App ".concat(valueOf2) : new String("Failed to store app set ID generated for App "));
                            throw new AppSetIdException("Failed to store the app set ID.");
                        }
                    }
                    catch (AppSetIdException appSetIdException) {
                        source.setException(appSetIdException);
                        return;
                    }
                }
                else {
                    // A stored ID that has not expired is still verified, and a verify failure
                    // fails the task instead of returning the ID.
                    try {
                        AppSetIdProvider.verify(context);
                    }
                    catch (AppSetIdException appSetIdException2) {
                        source.setException(appSetIdException2);
                        return;
                    }
                }
                // Reached only when no exception was set, with either the stored ID or the newly
                // stored one.
                source.setResult(new AppSetIdInfo(appSetId,1));
            }

            case 3 -> {
                Context context2 = (Context)this.payload;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource)object;
                try {
                    Initializer.initialize(context2);
                    // A null result means the initializer finished without throwing.
                    taskCompletionSource.setResult(null);
                }
                catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
            }

            case 4 -> {
                BookmarkDao bookmarkDao = ((BookmarkActivity)object).database.getBookmarkDao();
                Bookmark bookmark = (Bookmark)this.payload;
                // The DAO call runs in an explicit transaction. endTransaction in finally commits
                // only if setTransactionSuccessful was reached, and otherwise rolls the work back.
                bookmarkDao.database.assertNotSuspendingTransaction();
                bookmarkDao.database.beginTransaction();
                try {

                    bookmarkDao.deleteOrUpdateAdapter.handle(bookmark);
                    bookmarkDao.database.setTransactionSuccessful();
                }
                finally {
                    bookmarkDao.database.endTransaction();
                }
            }
            case 5 -> {
                try {
                    // Kind 5 is created by kind 6 with that kind-6 runnable as its target, so
                    // BrowserViews is reached through the target's own target. The adapter's list
                    // is replaced, not merged.
                    SuggestionAdapter adapter = ((BrowserViews) ((TaskRunnable) object).target).suggestionAdapter;
                    ArrayList arrayList = (ArrayList) this.payload;
                    adapter.items = arrayList;
                    adapter.notifyDataSetChanged();
                } catch (RuntimeException ignore) {
                }

            }

            case 6 -> {
                try {
                    Editable editable = (Editable) this.payload;
                    // Suggestions are computed on the current thread, and only the adapter update
                    // is sent to the UI thread.
                    ArrayList arrayList = SearchSuggestions.findSuggestions(editable.toString());
                    ((BrowserViews) object).activity.runOnUiThread(new TaskRunnable(5, this, arrayList)) ;
                } catch (RuntimeException ignore) {

                }
            }

            case 7 -> ((com.unity3d.scar.adapter.common.h_2)object).c.a((Activity)this.payload);
            case 8 -> ((Callback)this.payload).onResult(null);
            case 9 -> ((Listener)this.payload).onEvent(null);

            // Kinds 10 and 11 swap roles: here the registry is the target, while in kind 11 it is
            // the payload and the event is the target.
            case 10 -> ((DispatcherRegistry)object).register((Dispatcher)this.payload);
            case 11 -> ((DispatcherRegistry)this.payload).post((Event)object);
            default -> {
                // Run queued tasks; after 16 in a row, hand the rest back to the dispatcher if it needs it
                EventLoop eventLoop = (EventLoop)object;
                // Runs queued tasks back to back. After the 16th run, for example with 20 tasks
                // queued, the loop hands itself back to the dispatcher if a dispatch is needed and
                // otherwise keeps going. Once count reaches 16, this check repeats after every
                // later task.
                int count = 0;
                while (true) {
                    try {
                        ((Runnable)this.payload).run();
                    } catch (Throwable th) {
                        // A task that throws is logged and the loop goes on, so one failure does
                        // not stall the queue.
                        Logger.log(LogTag.DEFAULT, th);
                    }
                    int next = count + 1;


                    Runnable runnable = eventLoop.nextTask();
                    if (runnable == null) {
                        return;
                    }
                    // The fetched task is stored before any re-dispatch, so the rescheduled run
                    // starts with that task.
                    this.payload = runnable;
                    if (next >= 16) {
                        Dispatcher dispatcher = eventLoop.dispatcher;
                        if (dispatcher.isDispatchNeeded(eventLoop)) {
                            dispatcher.dispatch(eventLoop, this);
                            return;
                        }
                    }
                    count = next;
                }
            }
        }
    }
}

/*
 * Keeps a process-wide record of the ServiceConnection objects bound through it, so that unbind
 * releases the same object that was bound. bind checks the target package, records the connection
 * in a concurrent map before dispatching, and removes the record again if binding throws or
 * returns false. unbind looks the connection up, unbinds it and drops the record. Connections of
 * type k0_2 bypass the map in both methods. getInstance creates the single instance lazily with
 * double-checked locking.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.d_2;
import com.google.android.gms.common.internal.k0_2;
import com.google.android.gms.internal.ads.wo0;

import wrappers.AppContextWrapper;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionTracker {
    /**
     * volatile makes sure a thread that skips the lock after the first null check sees the fully
     * built instance, including its map.
     */
    public static volatile ServiceConnectionTracker instance;
    public static final Object lock = new Object();
    public ConcurrentHashMap connections;

    public static ServiceConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // The map is assigned before instance is published, so no thread can see a
                    // tracker with a null map.
                    ServiceConnectionTracker tracker = new ServiceConnectionTracker();
                    tracker.connections = new ConcurrentHashMap();
                    instance = tracker;
                }
            }
        }
        ServiceConnectionTracker serviceConnectionTracker = instance;
        d_2.e(serviceConnectionTracker);
        return serviceConnectionTracker;
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // An untracked connection, or one of type k0_2, is unbound directly. Errors from
        // unbindService for a connection that was never bound or is already unbound are swallowed.
        if (serviceConnection instanceof k0_2 || !this.connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
            }
        } else {
            try {
                // Each recorded connection maps to itself, so this unbinds the stored object. The
                // finally block drops the record even if unbindService throws something that is
                // not caught.
                ServiceConnection trackedConnection = (ServiceConnection) this.connections.get(serviceConnection);
                try {
                    context.unbindService(trackedConnection);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                }
            } finally {
                this.connections.remove(serviceConnection);
            }
        }
    }

    public final boolean bind(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // If the package is not installed, NameNotFoundException is swallowed and the bind is
            // still attempted.
            try {
                // Refuse to bind to a package that is in the stopped state
                if ((AppContextWrapper.of(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        boolean dispatchBindService;
        if (!(serviceConnection instanceof k0_2)) {
            // putIfAbsent records the connection before binding. If an entry already exists it is
            // kept, and a warning is logged only when that entry is an equal but different object;
            // binding the same object twice logs nothing.
            ServiceConnection existingConnection = (ServiceConnection) this.connections.putIfAbsent(serviceConnection, serviceConnection);
            if (existingConnection != null && serviceConnection != existingConnection) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
            }
            try {
                // From API 29 on, with an executor present, binding goes through wo0.n; otherwise
                // the plain bindService call is used.
                dispatchBindService = (Build.VERSION.SDK_INT < 29 || executor == null) ? context.bindService(intent, serviceConnection, flags) : wo0.n(flags, context, intent, serviceConnection, executor);
            } catch (Throwable e) {
                // On any throwable the record added above is removed, but only if it still maps to
                // this connection, and the throwable is then rethrown.
                this.connections.remove(serviceConnection, serviceConnection);
                throw e;
            }
            // A false result means the bind did not happen, so the record is dropped and false is
            // returned.
            if (!dispatchBindService) {
                this.connections.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            // k0_2 connections are bound without being recorded, which matches unbind unbinding
            // them directly.
            dispatchBindService = (Build.VERSION.SDK_INT < 29 || executor == null) ? context.bindService(intent, serviceConnection, flags) : wo0.n(flags, context, intent, serviceConnection, executor);
        }
        return dispatchBindService;
    }
}

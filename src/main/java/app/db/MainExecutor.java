/*
 * Executor that hands each Runnable to a Handler bound to the main Looper, so tasks run later on
 * the main thread in posting order.
 */
package app.db;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}

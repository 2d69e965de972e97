/*
 * Writes a task's escaped throwable to the Android error log under its tag's name.
 */
package dispatch;

import android.util.Log;

import tags.LogTag;

public final class Logger {
    private Logger() {
    }

    public static void log(LogTag tag, Throwable throwable) {
        Log.e(tag.name(), "Task threw uncaught throwable", throwable);
    }
}

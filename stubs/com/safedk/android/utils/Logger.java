// Stand-in for the SafeDK SDK's logger (com.safedk.android.utils.Logger), which no registry
// serves: the app only calls d(message) before starting activities; it goes to the debug log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}

package com.safedk.android.utils;

/**
 * Stand-in for the SafeDK SDK's logger (com.safedk.android.utils.Logger), which no registry
 * serves. The app only calls d(message) before starting activities; the stand-in logs nothing.
 */
public final class Logger {
    public static void d(String message) {
    }
}

/*
 * Thin static wrapper so SDK code logs through one place; each level calls the matching
 * android.util.Log method.
 */
package com.hn669.sdk.log;

/**
 * SDK日志，交给android.util.Log
 * The SDK's log, handed on to android.util.Log.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}

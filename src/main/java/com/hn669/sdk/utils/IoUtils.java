/*
 * Small stream helpers for finally blocks.
 */
package com.hn669.sdk.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO工具类
 * IO utilities
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * 关闭流，忽略异常
     * Closes the stream, if any, ignoring its IOException.
     */
    public static void closeSilently(Closeable closeable) {
        // Null is allowed, so callers can close a stream whose open call failed before assignment.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}

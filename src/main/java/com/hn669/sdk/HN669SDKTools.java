/*
 * Static helper that asks ConnectivityManager whether the device has a connected active network.
 */
package com.hn669.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * SDK工具类
 */
public final class HN669SDKTools {

    private HN669SDKTools() {
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, so false; the login test uses this to get code 0.
        return info != null && info.isConnected();
    }
}

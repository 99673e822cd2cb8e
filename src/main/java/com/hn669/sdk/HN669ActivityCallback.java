/*
 * Called by HN669SDK.init once the activity and listener are stored, so a channel can start up.
 */
package com.hn669.sdk;

/**
 * HN669SDK交给渠道的Activity生命周期回调
 * The activity lifecycle calls that HN669SDK hands to the channel.
 */
public interface HN669ActivityCallback {

    void onCreate();
}

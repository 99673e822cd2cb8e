/*
 * Process-start hook that loads the SDK's meta-data and properties into HN669SDK before any
 * activity runs, the splash included.
 */
package com.hn669.sdk;

import android.app.Application;

/**
 * SDK的Application，在清单中声明
 * The SDK's Application, named in the manifest: hands itself to HN669SDK at process start.
 */
public class HN669Application extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HN669SDK.getInstance().onAppCreate(this);
    }
}

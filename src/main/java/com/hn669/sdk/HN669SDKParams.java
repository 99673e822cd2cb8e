/*
 * Loads one properties file from the APK assets once, at construction, and answers yes/no lookups
 * against it.
 */
package com.hn669.sdk;

import android.content.Context;

import com.hn669.sdk.log.Log;
import com.hn669.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * SDK参数，来自assets中的hn669_sdk.properties
 * The SDK's own settings, from hn669_sdk.properties in the assets.
 */
public class HN669SDKParams {

    private static final String TAG = HN669SDKParams.class.getSimpleName();

    private static final String FILE_NAME = "hn669_sdk.properties";

    private final Properties properties = new Properties();

    /**
     * A missing or unreadable file is only logged; the properties stay empty, so every getBoolean
     * then returns false.
     */
    public HN669SDKParams(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(FILE_NAME);
            properties.load(in);
        } catch (IOException e) {
            Log.e(TAG, "load " + FILE_NAME + " failed: " + e.getMessage());
        } finally {
            IoUtils.closeSilently(in);
        }
    }

    /**
     * 只有值为"true"时为true，没有该参数为false
     */
    public boolean getBoolean(String key) {
        // Exact, case-sensitive match: a value of TRUE or yes gives false.
        return "true".equals(properties.getProperty(key));
    }
}

/*
 * Process-wide hub between the game and the channel. onAppCreate loads configuration at process
 * start, and init stores the game's activity and listener. The channel code then reports back
 * through onResult and the other forwarding methods, which all go to that one listener. Calls must
 * come in that order: forwarding needs the listener, and init needs the activity callback already
 * registered.
 */
package com.hn669.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.hn669.sdk.log.Log;
import com.hn669.sdk.platform.HN669ExitListener;
import com.hn669.sdk.platform.HN669SDKListener;

/**
 * HN669 SDK: 游戏调用的入口，结果交给游戏的监听
 * The game's entry point; every result goes back through the game's listener.
 */
public class HN669SDK {

    private static final String TAG = HN669SDK.class.getSimpleName();

    private static HN669SDK instance;

    private Activity context;
    private HN669SDKListener listener;
    private HN669ExitListener exitListener;
    private HN669ActivityCallback activityCallback;
    private Bundle metaData;
    private HN669SDKParams sdkParams;
    private String channelSdkId;

    /**
     * Created lazily on first use; the same object serves the application, the splash and every
     * activity for the life of the process.
     */
    public static HN669SDK getInstance() {
        if (instance == null) {
            instance = new HN669SDK();
        }
        return instance;
    }

    private HN669SDK() {
    }

    /**
     * 进程启动时读取清单meta-data和SDK参数，闪屏在游戏Activity之前就要用到
     * At process start: the manifest meta-data and the SDK params, which the splash reads before
     * any game activity exists.
     */
    void onAppCreate(Application application) {
        // If the package lookup fails, metaData keeps its previous value (null at first) and an
        // error is logged.
        try {
            metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "onAppCreate ---> " + e.getMessage());
        }
        sdkParams = new HN669SDKParams(application);
    }

    /**
     * 初始化，游戏在onCreate中调用
     */
    public void init(Activity activity, HN669SDKListener listener) {
        // Context and listener must be stored before the channel callback runs, because
        // YiJieActivityCallback reads getContext and its init result goes straight to the
        // listener.
        this.context = activity;
        this.listener = listener;
        YiJieSDK.getInstance().initSDK(getSDKParams());
        // setActivityCallback has to have been called before init reaches this line.
        activityCallback.onCreate();
    }

    public void setActivityCallback(HN669ActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void setExitListener(HN669ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public HN669ExitListener getExitListener() {
        return exitListener;
    }

    public Activity getContext() {
        return context;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public HN669SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setChannelSdkId(String channelSdkId) {
        this.channelSdkId = channelSdkId;
    }

    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult ---> " + code + " " + msg);
        listener.onResult(code, msg);
    }

    public void onLoginResult(String result) {
        listener.onLoginResult(result);
    }

    public void onSwitchAccount() {
        listener.onSwitchAccount();
    }

    public void onLogout() {
        listener.onLogout();
    }
}

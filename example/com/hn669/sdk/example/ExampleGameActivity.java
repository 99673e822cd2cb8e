/*
 * The sample game screen: in onCreate it hands HN669SDK its activity and a listener, then reacts
 * to the results that come back. Besides printing them, its only reaction is to start a YiJie
 * login once initialisation reports success.
 */
package com.hn669.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.hn669.sdk.HN669SDK;
import com.hn669.sdk.YiJieSDK;
import com.hn669.sdk.platform.HN669SDKListener;

/**
 * 示例游戏：初始化SDK，初始化成功后登陆，打印收到的每个回调
 * The example game: initialises the SDK, logs in once init reports code 1, and prints every callback.
 */
public class ExampleGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HN669SDK.getInstance().init(this, new HN669SDKListener() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("game: onResult " + code + " " + msg);
                // Code 1 is the init success that YiJieActivityCallback reports; a login started
                // any earlier would be answered with code 3 instead.
                if (code == 1) {
                    YiJieSDK.getInstance().login();
                }
            }

            @Override
            public void onLoginResult(String result) {
                System.out.println("game: onLoginResult " + result);
            }

            @Override
            public void onSwitchAccount() {
                System.out.println("game: onSwitchAccount");
            }

            @Override
            public void onLogout() {
                System.out.println("game: onLogout");
            }
        });
    }
}

/*
 * Splash screen built on the library's splash activity: it shows on a white background, and when
 * the splash ends it starts the game activity named in the APPGAME_SPLASH_ACTIVITY metadata and
 * closes itself.
 */
package com.hn669.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

/**
 * 闪屏Activity
 */
public class YiJieSplashActivity extends SFOnlineSplashActivity {

    /**
     * 图片显示时候的背景色
     */
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        //跳转到游戏的欢迎页面
        try {
            Class activity = Class.forName(HN669SDK.getInstance().getMetaData().
                    getString("APPGAME_SPLASH_ACTIVITY"));
            startActivity(new Intent(this, activity));
            finish();
        } catch (ClassNotFoundException e) {
            // If the named class cannot be found, the error is only logged and the splash screen
            // stays open.
            e.printStackTrace();
            Log.d("YiJieSplashActivity", "onSplashStop ------->" + e.getLocalizedMessage());
        }
    }
}

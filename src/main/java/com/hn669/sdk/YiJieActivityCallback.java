/*
 * Starts the YiJie channel when HN669SDK.init runs and turns the channel's asynchronous init
 * answer into result code 1 or 2 for the game.
 */
package com.hn669.sdk;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;

/**
 * 易接渠道的Activity生命周期回调
 */
public class YiJieActivityCallback implements HN669ActivityCallback {

    /**
     * 初始化渠道
     */
    @Override
    public void onCreate() {
        SFOnlineHelper.onCreate(HN669SDK.getInstance().getContext(), new SFOnlineInitListener() {
            @Override
            public void onResponse(boolean success, String msg) {
                if (success) {
                    // Set before reporting, so a login started from the game's onResult handler,
                    // as the example does, finds init done.
                    YiJieLoginHelper.getInstance().setInitSuccess(true);
                    HN669SDK.getInstance().onResult(1, "init success");
                } else {
                    HN669SDK.getInstance().onResult(2, "init failed");
                }
            }
        });
    }
}

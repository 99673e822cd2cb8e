/*
 * Stand-in for the YiJie channel SDK (not served by any registry): only the members that the HN669 SDK
 * calls, so that its code runs. Not the real channel.
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {

    void onResponse(boolean success, String msg);
}

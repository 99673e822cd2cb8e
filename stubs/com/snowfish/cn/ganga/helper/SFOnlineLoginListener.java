/*
 * Stand-in for the YiJie channel SDK (not served by any registry): only the members that the HN669 SDK
 * calls, so that its code runs. Not the real channel.
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {

    void onLoginSuccess(SFOnlineUser user, Object customParams);

    void onLoginFailed(String reason, Object customParams);

    void onLogout(Object customParams);
}

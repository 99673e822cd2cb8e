/*
 * Everything the SDK reports to the game arrives through these four methods, via HN669SDK's
 * forwarding methods.
 */
package com.hn669.sdk.platform;

/**
 * 游戏接收SDK结果的监听
 * The game's listener for every result of the SDK.
 */
public interface HN669SDKListener {

    /**
     * 结果码: 0 无网络, 1 初始化成功, 2 初始化失败, 3 未初始化, 4 登陆成功, 5 登陆失败, 7 未登录, 10 支付成功, 11 支付失败
     */
    void onResult(int code, String msg);

    /**
     * 登陆结果JSON: appId, channelId, userId, token
     */
    void onLoginResult(String result);

    /**
     * Reported when a login returns a different account than the stored one.
     */
    void onSwitchAccount();

    void onLogout();
}

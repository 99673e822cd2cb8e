/*
 * Process-wide flags shared by the YiJie code: whether channel init succeeded, whether a user is
 * signed in, and which channel user that was. The stored user is what tells a repeat login from an
 * account switch.
 */
package com.hn669.sdk;

import android.text.TextUtils;

import com.snowfish.cn.ganga.helper.SFOnlineUser;

/**
 * 易接登陆状态
 * The YiJie channel's login state.
 */
public class YiJieLoginHelper {

    private static YiJieLoginHelper instance;

    /**
     * Only the channel init callback sets this to true; until then a login is answered with code
     * 3.
     */
    private boolean initSuccess = false;
    private boolean login = false;
    private SFOnlineUser onlineUser;

    public static YiJieLoginHelper getInstance() {
        if (instance == null) {
            instance = new YiJieLoginHelper();
        }
        return instance;
    }

    private YiJieLoginHelper() {
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public SFOnlineUser getOnlineUser() {
        return onlineUser;
    }

    public void setOnlineUser(SFOnlineUser onlineUser) {
        this.onlineUser = onlineUser;
    }

    /**
     * 是否同一帐号：还没有保存用户（首次登陆）或渠道ID和渠道用户ID相同
     * Same account: no user stored yet (a first login), or the same channel and channel user id.
     */
    public boolean equalsAccount(SFOnlineUser user) {
        if (onlineUser == null) {
            return true;
        }
        // TextUtils.equals treats two nulls as equal. For example, a stored u1 against a new u2 on
        // the same channel gives false, which the tests see as a switch.
        return TextUtils.equals(onlineUser.getChannelId(), user.getChannelId())
                && TextUtils.equals(onlineUser.getChannelUserId(), user.getChannelUserId());
    }
}

/*
 * Bridges the game-facing HN669SDK facade to the SFOnlineHelper channel library. initSDK registers
 * one login listener whose callbacks update YiJieLoginHelper's login flag and stored user and
 * forward results to HN669SDK. login, pay and submitExtraData first check that shared state before
 * calling the library, and exit hands the library an exit listener. The isSwitchAccount flag links
 * the two halves: the callback sets it when the reported user does not match, and a later login()
 * then returns the stored user instead of starting a new login. Results reach the game as integer
 * codes through HN669SDK.onResult, and login data arrives as a JSON string.
 */
package com.hn669.sdk;

import android.text.TextUtils;

import com.hn669.sdk.log.Log;
import com.hn669.sdk.platform.HN669ExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 易接SDK
 */
public class YiJieSDK {

    private static final String TAG = YiJieSDK.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call and kept in this static field afterwards.
     */
    private static YiJieSDK instance;

    /**
     * The login callback sets this to true when the reported user differs from the one
     * YiJieLoginHelper holds, and to false when it matches. login() reads it to choose between
     * handing back the stored user and logging out then in again.
     */
    private boolean isSwitchAccount = false;

    public static YiJieSDK getInstance() {
        if (instance == null) {
            instance = new YiJieSDK();
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private YiJieSDK() {
    }

    /**
     * 初始化游戏SDK
     */
    public void initSDK(HN669SDKParams params) {
        try {
            Log.d(TAG, "initSDK ----->");
            HN669SDK.getInstance().setActivityCallback(new YiJieActivityCallback());
            // This single listener handles every login outcome, and its callbacks are the only
            // places in this class that change the login flag and the stored user.
            SFOnlineHelper.setLoginListener(HN669SDK.getInstance().getContext(), new SFOnlineLoginListener() {
                // Both branches mark the session as logged in and store the new user; they differ
                // only in what the game hears. A matching account gets code 4 and the login JSON
                // at once. A different account only triggers onSwitchAccount and leaves
                // isSwitchAccount true, so the next login() call delivers the stored user's JSON.
                @Override
                public void onLoginSuccess(SFOnlineUser sfOnlineUser, Object o) {
                    //是否异账号
                    if (YiJieLoginHelper.getInstance().equalsAccount(sfOnlineUser)) {//同帐号
                        //修改切换账号字段
                        isSwitchAccount = false;
                        //修改登陆状态
                        YiJieLoginHelper.getInstance().setLogin(true);
                        //设置用户对象
                        YiJieLoginHelper.getInstance().setOnlineUser(sfOnlineUser);

                        //通知结果
                        HN669SDK.getInstance().onResult(4, "login success");
                        // getLoginUserJsonString also records the channel id on HN669SDK. In the
                        // switched-account branch that happens only when login() later reads the
                        // stored user.
                        HN669SDK.getInstance().onLoginResult(getLoginUserJsonString(sfOnlineUser));
                    } else {// 异账号
                        //修改切换账号字段
                        isSwitchAccount = true;
                        //修改登陆状态
                        YiJieLoginHelper.getInstance().setLogin(true);
                        //设置用户对象
                        YiJieLoginHelper.getInstance().setOnlineUser(sfOnlineUser);
                        //通知切换账号
                        HN669SDK.getInstance().onSwitchAccount();
                    }
                }

                // A failed login clears the login flag but leaves the stored user and
                // isSwitchAccount unchanged.
                @Override
                public void onLoginFailed(String s, Object o) {
                    //修改登陆状态
                    YiJieLoginHelper.getInstance().setLogin(false);
                    //通知结果
                    HN669SDK.getInstance().onResult(5, "login failed");
                }

                // Logout clears only the flag; the stored user stays in YiJieLoginHelper until the
                // next successful login replaces it.
                @Override
                public void onLogout(Object o) {
                    //修改登陆状态
                    YiJieLoginHelper.getInstance().setLogin(false);
                    //通知登出事件
                    HN669SDK.getInstance().onLogout();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "initSDK exception" + e.getMessage());
            // Any exception thrown while registering is reported to the game as code 2 instead of
            // being rethrown.
            HN669SDK.getInstance().onResult(2, "init failed");
        }
    }

    /**
     * 登陆
     */
    public void login() {
        // Checks run in order: network (code 0), then channel initialization (code 3), then
        // existing login state. Each failed check returns before any library login starts.
        if (!HN669SDKTools.isNetworkAvailable(HN669SDK.getInstance().getContext())) {
            HN669SDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        //未初始化完成
        if (!YiJieLoginHelper.getInstance().isInitSuccess()) {
            HN669SDK.getInstance().onResult(3, "The application initialization is not completed.");
            return;
        }

        Log.d(TAG, "login --------> isSwitchAccount: " + isSwitchAccount);

        //已经登陆
        if (YiJieLoginHelper.getInstance().isLogin()) {
            Log.d(TAG, "login --------> is login true");
            //切换账号
            if (isSwitchAccount) {
                // After an account switch the new user is already logged in and stored, so its
                // JSON is returned directly and no new login is started.
                SFOnlineUser onlineUser = YiJieLoginHelper.getInstance().getOnlineUser();
                HN669SDK.getInstance().onLoginResult(getLoginUserJsonString(onlineUser));
                return;
            } else {
                //登出
                logout();
            }
        }
        //进行登陆
        Log.d(TAG, "login --------> start login");
        // Reached on a fresh login, or after logout() for the same account; the outcome is
        // expected through the login listener registered in initSDK.
        SFOnlineHelper.login(HN669SDK.getInstance().getContext(), "Login");
    }

    /**
     * 登出
     */
    public void logout() {
        Log.d(TAG, "logout -------->");
        // This only asks the library to log out; the login flag is cleared later, in the onLogout
        // callback.
        SFOnlineHelper.logout(HN669SDK.getInstance().getContext(), "LoginOut");
    }

    /**
     * 支付
     */
    public void pay(HN669PayParams params) {
        //未登录
        if (!YiJieLoginHelper.getInstance().isLogin()) {
            // Payment needs a logged-in session; otherwise code 7 is reported and nothing is sent.
            HN669SDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
            return;
        }
        //创建透传字段
        JSONObject extension = new JSONObject();
        // Packs the game's order data into one JSON object, passed to the library as a single
        // string. If a put fails, the exception is only printed and the payment still proceeds
        // with whatever fields were added.
        try {
            extension.put("extension", params.getExtension());//游戏透传参数
            extension.put("role_id", params.getRoleId());//游戏角色
            extension.put("role_name", params.getRoleName());//游戏角色
            extension.put("server_id", params.getServerId());//区服ID
            extension.put("server_name", params.getServerName());//区服名称
            extension.put("product_id", params.getProductId());//充值道具ID
            extension.put("product_name", params.getProductName());//充值道具名称
            extension.put("product_desc", params.getProductDesc());//充值道具描叙
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The notify address comes from app metadata, falling back to an empty string when the key
        // is absent.
        String notifyUrl = HN669SDK.getInstance().getMetaData().getString("YiJiePayNotifyUrl", "");

        //计费点名称
        String productName;
        //修改计费点名称
        if (HN669SDK.getInstance().getSDKParams().getBoolean("YiJiePayChangeName")) {
            // With the YiJiePayChangeName switch on, the item name is built from the description
            // instead of the product name. For example, a description of 购买100钻石 becomes 100钻石.
            productName = generateNewProductName(params.getProductDesc());
        } else {
            productName = params.getProductName();
        }

        Log.d(TAG, "pay -------->productName: " + productName);
        //支付
        SFOnlineHelper.pay(HN669SDK.getInstance().getContext(), params.getPrice(), productName,
                params.getBuyNum(), extension.toString(), notifyUrl, new SFOnlinePayResultListener() {
                    // Success and failure are forwarded as codes 10 and 11 with the library's
                    // message; the order-number callback is only logged.
                    @Override
                    public void onSuccess(String s) {
                        HN669SDK.getInstance().onResult(10, s);
                        Log.d(TAG, "pay onSuccess--------> " + s);
                    }

                    /**
                     * 支付失败
                     */
                    @Override
                    public void onFailed(String s) {
                        HN669SDK.getInstance().onResult(11, s);
                        Log.d(TAG, "pay onFailed--------> " + s);
                    }

                    @Override
                    public void onOderNo(String s) {
                        Log.d(TAG, "pay onOderNo--------> " + s);
                    }
                });
    }

    /**
     * 提交角色信息
     */
    public void submitExtraData(HN669UserExtraData userExtraData) {
        //未登录
        if (!YiJieLoginHelper.getInstance().isLogin()) {
            HN669SDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
            return;
        }
        //参数是否合法
        if (TextUtils.isEmpty(userExtraData.getRoleName()) || TextUtils.equals("\u65e0", userExtraData.getRoleName())
                || TextUtils.isEmpty(userExtraData.getServerName()) || TextUtils.equals("\u65e0", userExtraData.getServerName())) {
            // If the role or server name is empty or equals the fixed placeholder string, the call
            // returns silently and reports no result code.
            return;
        }

        // Maps the game's data type to library event names. Type 3 sends three events plus
        // setRoleData, with the server ID converted to a string; any other unlisted type is only
        // logged.
        switch (userExtraData.getDataType()) {
            case 1://登陆选择区服
                SFOnlineHelper.setData(HN669SDK.getInstance().getContext(), "enterServer", getRoleJsonString(userExtraData));
                break;
            case 2://创建新角色
                SFOnlineHelper.setData(HN669SDK.getInstance().getContext(), "createrole", getRoleJsonString(userExtraData));
                break;
            case 3://进入游戏
                // Entering the game also sends enterServer again, so the library receives it even
                // when type 1 was never submitted.
                SFOnlineHelper.setData(HN669SDK.getInstance().getContext(), "enterServer", getRoleJsonString(userExtraData));
                SFOnlineHelper.setData(HN669SDK.getInstance().getContext(), "enterGame", getRoleJsonString(userExtraData));
                SFOnlineHelper.setData(HN669SDK.getInstance().getContext(), "gamestart", getRoleJsonString(userExtraData));
                SFOnlineHelper.setRoleData(HN669SDK.getInstance().getContext(), userExtraData.getRoleID(),
                        userExtraData.getRoleName(), userExtraData.getRoleLevel(), String.valueOf(userExtraData.getServerID()), userExtraData.getServerName());
                break;
            case 4://等级提升
                SFOnlineHelper.setData(HN669SDK.getInstance().getContext(), "levelup", getRoleJsonString(userExtraData));
                break;
            default:
                Log.d(TAG, "submitExtraData ----->No special treatment.");
                break;
        }

    }

    /**
     * 获取登录用户JSON字符串
     */
    private String getLoginUserJsonString(SFOnlineUser onlineUser) {
        // The JSON carries the app, channel, channel user and token values. The finally block
        // stores the channel id on HN669SDK even if building the JSON fails.
        JSONObject extension = new JSONObject();
        try {
            extension.put("appId", onlineUser.getProductCode());//ID
            extension.put("channelId", onlineUser.getChannelId());//渠道ID
            extension.put("userId", onlineUser.getChannelUserId());//渠道用户ID
            extension.put("token", onlineUser.getToken());//token
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "getLoginUserJsonString ------->" + e.getLocalizedMessage());
        } finally {
            HN669SDK.getInstance().setChannelSdkId(onlineUser.getChannelId());
        }

        return extension.toString();
    }

    /**
     * 获取游戏角色信息JSON字符串
     */
    private String getRoleJsonString(HN669UserExtraData userExtraData) {
        /**
         * { "roleId":"ID",
         "roleName":"角色名",
         "roleLevel":"角色等级",
         "zoneId":"游戏区服ID",
         "zoneName":"游戏区服名",
         "balance":"游戏币余额",
         "vip":"VIP等级",
         "partyName":"帮派",
         "roleCTime":"AAAA",
         "roleLevelMTime":"AAAA" }
         */
        JSONObject json = new JSONObject();
        // Fills missing or placeholder values with defaults so every key is present. For example,
        // role level "0" becomes "1", server ID -5 becomes 1, and an empty role name becomes
        // NoRoleName.
        try {
            //角色ID
            json.put("roleId", userExtraData.getRoleID());
            //角色名称
            String roleName = userExtraData.getRoleName();
            if (TextUtils.isEmpty(roleName) || TextUtils.equals("null", roleName)) {
                roleName = "NoRoleName";
            }
            json.put("roleName", roleName);
            //角色等级
            String roleLevel = userExtraData.getRoleLevel();
            if (TextUtils.isEmpty(roleLevel) || TextUtils.equals("0", roleLevel)) {
                roleLevel = "1";
            }
            json.put("roleLevel", roleLevel);
            //区服ID
            int serverId = userExtraData.getServerID();
            if (serverId <= 0) {
                serverId = 1;
            }
            json.put("zoneId", serverId);
            //区服名称
            String serverName = userExtraData.getServerName();
            if (TextUtils.isEmpty(serverName) || TextUtils.equals("null", serverName)) {
                serverName = "NoZoneName";
            }
            json.put("zoneName", serverName);
            //余额
            json.put("balance", userExtraData.getMoneyNum());
            //VIP等级
            String vipLevel = userExtraData.getVip();
            if (TextUtils.isEmpty(vipLevel) || TextUtils.equals("0", vipLevel)) {
                vipLevel = "1";
            }
            json.put("vip", vipLevel);
            //帮派
            String partyName = userExtraData.getPartyName();
            if (TextUtils.isEmpty(partyName) || TextUtils.equals("null", partyName) || TextUtils.equals("无", partyName)) {
                partyName = "无帮派";
            }
            json.put("partyName", partyName);
            // Timestamps are sent as strings of seconds. A value of 0 or less is replaced by
            // System.currentTimeMillis() / 1000, so 1700000000123 ms gives "1700000000".
            json.put("roleCTime", String.valueOf(userExtraData.getRoleCreateTime() <= 0 ? System.currentTimeMillis() / 1000 : userExtraData.getRoleCreateTime()));//角色创建时间
            //升级时间
            json.put("roleLevelMTime", String.valueOf(userExtraData.getRoleLevelUpTime() <= 0 ? System.currentTimeMillis() / 1000 : userExtraData.getRoleLevelUpTime()));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "getRoleJsonString ------->" + e.getLocalizedMessage());
        }
        return json.toString();
    }


    /**
     * 修改计费点名称
     */
    private String generateNewProductName(String productDesc) {

        // A null or empty description is returned unchanged, so in that case pay receives a null
        // or empty product name. replace removes every occurrence of the word, not just the first.
        if (!TextUtils.isEmpty(productDesc)) {
            productDesc = productDesc.replace("购买", "");
        }

        return productDesc;
    }


    public void exit() {
        // The library decides whether it runs its own exit flow. A confirmed exit finishes the
        // HN669SDK activity and then kills the process. When the library provides no exit UI, the
        // game's HN669ExitListener is told instead, and nothing happens if none is set.
        SFOnlineHelper.exit(HN669SDK.getInstance().getContext(), new SFOnlineExitListener() {
            @Override
            public void onSDKExit(boolean isExit) {
                if (isExit) {
                    //结束进程
                    HN669SDK.getInstance().getContext().finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }

            @Override
            public void onNoExiterProvide() {
                HN669ExitListener listener = HN669SDK.getInstance().getExitListener();
                if (listener != null) {
                    listener.onGameExit();
                }
            }
        });
    }
}

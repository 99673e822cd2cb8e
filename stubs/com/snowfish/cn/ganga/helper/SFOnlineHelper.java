/*
 * Stand-in for the YiJie channel SDK (not served by any registry): only the members that the HN669 SDK
 * calls, so that its code runs. Not the real channel.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The channel's calls. Sign-in signs in as the account named by {@link #signInAs}, and fails with none;
 * payments answer unpaid unless a test's own call to {@link #setPaid} says otherwise.
 */
public class SFOnlineHelper {

    public static final String CHANNEL_ID = "stub";

    /** Every call the channel received, as its name and arguments, in order; tests read it. */
    public static final List<List<Object>> calls = new ArrayList<>();

    private static String account;
    private static boolean paid;
    private static int orderCount;
    private static SFOnlineLoginListener loginListener;

    /** The account the next sign-ins sign in as; null makes them fail. */
    public static void signInAs(String accountName) {
        account = accountName;
    }

    /** For a test's own call only: whether the next payments are paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Initialises the channel: fails without an activity. */
    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        calls.add(Arrays.<Object>asList("onCreate"));
        listener.onResponse(activity != null, activity != null ? "init success" : "no activity");
    }

    public static void setLoginListener(Context context, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static void login(Context context, Object customParams) {
        calls.add(Arrays.asList("login", customParams));
        if (account == null) {
            loginListener.onLoginFailed("no account signed in", customParams);
        } else {
            loginListener.onLoginSuccess(new SFOnlineUser(context.getPackageName(), CHANNEL_ID, account,
                    UUID.randomUUID().toString()), customParams);
        }
    }

    public static void logout(Context context, Object customParams) {
        calls.add(Arrays.asList("logout", customParams));
        loginListener.onLogout(customParams);
    }

    public static void pay(Context context, int price, String itemName, int count, String customParams,
                           String callbackUrl, SFOnlinePayResultListener listener) {
        calls.add(Arrays.asList("pay", price, itemName, count, customParams, callbackUrl));
        String orderNo = "SF" + (++orderCount);
        listener.onOderNo(orderNo);
        if (paid) {
            listener.onSuccess(orderNo);
        } else {
            listener.onFailed("unpaid order " + orderNo);
        }
    }

    public static void setData(Context context, String key, String value) {
        calls.add(Arrays.asList("setData", key, value));
    }

    public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
                                   String zoneId, String zoneName) {
        calls.add(Arrays.asList("setRoleData", roleId, roleName, roleLevel, zoneId, zoneName));
    }

    /** The stand-in has no exit dialog of its own. */
    public static void exit(Activity activity, SFOnlineExitListener listener) {
        listener.onNoExiterProvide();
    }
}

/*
 * Exercises YiJieSDK and the splash under Robolectric. Each test starts from a fresh YiJieSDK and
 * YiJieLoginHelper, an initialised HN669SDK that reports into a list of event strings, and a
 * recorded list of channel calls. Assertions read both lists by index, so the order and number of
 * events each call produces is part of what is checked.
 */
package com.hn669.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.hn669.sdk.example.ExampleGameActivity;
import com.hn669.sdk.platform.HN669SDKListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash and each YiJieSDK call as a game makes it after HN669SDK.init, against the channel stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class YiJieSDKTest {

    private final List<String> events = new ArrayList<>();
    /**
     * Shared with the channel helper, which appends one entry per call: the call name first, then
     * its arguments.
     */
    private final List<List<Object>> calls = SFOnlineHelper.calls;
    private YiJieSDK sdk;
    private Activity activity;

    /**
     * Turns every callback into a string: "result <code>", the login JSON itself, "switch" or
     * "logout".
     */
    private final HN669SDKListener listener = new HN669SDKListener() {
        public void onResult(int code, String msg) {
            events.add("result " + code);
        }

        public void onLoginResult(String result) {
            events.add(result);
        }

        public void onSwitchAccount() {
            events.add("switch");
        }

        public void onLogout() {
            events.add("logout");
        }
    };

    /** The singletons outlive a test: a fresh one has the state of a new process. */
    private static void reset(Class<?> singleton) throws Exception {
        // Works only for classes that keep their singleton in a static field named instance and
        // recreate it when null.
        Field field = singleton.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        reset(YiJieSDK.class);
        reset(YiJieLoginHelper.class);
        // Each test begins with u1 as the account the channel will return and with orders unpaid.
        SFOnlineHelper.signInAs("u1");
        SFOnlineHelper.setPaid(false);
        sdk = YiJieSDK.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // HN669SDK itself is not reset; init rebinds it to this test's activity and listener and
        // leaves "result 1" as events[0].
        HN669SDK.getInstance().init(activity, listener);
        // Drops the channel init call, so indexes in the tests count from the first call after
        // init.
        calls.clear();
    }

    private void assertLoginJson(String userId) throws Exception {
        // The login JSON is always the newest event.
        JSONObject object = new JSONObject(events.get(events.size() - 1));
        assertEquals(userId, object.getString("userId"));
        assertEquals(SFOnlineHelper.CHANNEL_ID, object.getString("channelId"));
        assertEquals("com.hn669.sdk", object.getString("appId"));
        assertFalse(object.getString("token").isEmpty());
    }

    private HN669UserExtraData role(int dataType, String roleName, String serverName) {
        HN669UserExtraData data = new HN669UserExtraData();
        data.setDataType(dataType);
        data.setRoleID("r1");
        data.setRoleName(roleName);
        data.setRoleLevel("0");
        data.setServerID(0);
        data.setServerName(serverName);
        // Fields left unset stay null or zero, and the role-data test checks the defaults the
        // channel receives for them.
        data.setRoleCreateTime(1700000000L);
        return data;
    }

    @Test
    public void splashShowsWhiteThenOpensTheGameActivity() {
        YiJieSplashActivity splash = Robolectric.buildActivity(YiJieSplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // Advances the main looper one second so the splash's delayed hand-over runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(new ComponentName(splash, ExampleGameActivity.class),
                shadowOf(splash).getNextStartedActivity().getComponent());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithAnUnknownActivityStaysOpen() {
        // Edits the meta-data Bundle that HN669SDK holds, which the splash reads to find the class
        // to open.
        HN669SDK.getInstance().getMetaData().putString("APPGAME_SPLASH_ACTIVITY", "com.hn669.NoSuchActivity");
        YiJieSplashActivity splash = Robolectric.buildActivity(YiJieSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void initReportsCode1() {
        // Only init has run, so there is exactly one event.
        assertEquals(Arrays.asList("result 1"), events);
        assertTrue(YiJieLoginHelper.getInstance().isInitSuccess());
    }

    @Test
    public void loginReportsCode4AndTheUserJson() throws Exception {
        sdk.login();
        assertEquals("result 4", events.get(1));
        assertLoginJson("u1");
        assertTrue(YiJieLoginHelper.getInstance().isLogin());
        // Logged in already: login() logs out first, then signs in again.
        sdk.login();
        // events now hold result 1, result 4 and the JSON, so the second login's logout and result
        // 4 sit at 3 and 4; calls[0] was the first channel login.
        assertEquals(Arrays.asList("logout", "result 4"), events.subList(3, 5));
        assertEquals("logout", calls.get(1).get(0));
        assertLoginJson("u1");
    }

    @Test
    public void loginFailuresReportTheirCodes() throws Exception {
        // A null account makes the channel login fail, giving code 5.
        SFOnlineHelper.signInAs(null);
        sdk.login();
        assertEquals("result 5", events.get(1));
        assertFalse(YiJieLoginHelper.getInstance().isLogin());

        // A fresh helper has initSuccess false, so login answers 3.
        reset(YiJieLoginHelper.class);
        sdk.login();
        assertEquals("result 3", events.get(2));

        shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // With the network still off after the reset, login gives 0, not 3: the network check
        // comes first.
        sdk.login();
        assertEquals("result 0", events.get(3));
        // Only the first login reached the channel; codes 3 and 0 are answered locally.
        assertEquals(1, calls.size());
    }

    @Test
    public void loginAsAnotherAccountSwitchesAccount() throws Exception {
        sdk.login();
        SFOnlineHelper.signInAs("u2");
        sdk.login();
        // The second account ends in a switch event, not a new login JSON.
        assertEquals("switch", events.get(events.size() - 1));
        calls.clear();
        sdk.login();
        assertLoginJson("u2");
        // The third login reports u2 without any channel call.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void logoutReachesTheGame() {
        sdk.login();
        sdk.logout();
        assertEquals("logout", events.get(events.size() - 1));
        assertFalse(YiJieLoginHelper.getInstance().isLogin());
    }

    @Test
    public void payHandsTheOrderToTheChannel() throws Exception {
        HN669PayParams params = new HN669PayParams();
        params.setPrice(600);
        params.setBuyNum(2);
        params.setProductName("yuanbao");
        params.setProductDesc("购买60元宝");
        params.setRoleId("r1");
        params.setExtension("game-order-1");
        sdk.pay(params);
        // Paying before login gives code 7 and reaches no channel.
        assertEquals("result 7", events.get(1));
        assertTrue(calls.isEmpty());

        sdk.login();
        sdk.pay(params);
        assertEquals("result 11", events.get(events.size() - 1));
        // calls[0] is the login and calls[1] the pay: price, description, count, order JSON and
        // notify URL.
        List<Object> pay = calls.get(1);
        assertEquals(Arrays.asList("pay", 600, "60元宝", 2), pay.subList(0, 4));
        JSONObject order = new JSONObject((String) pay.get(4));
        assertEquals("game-order-1", order.getString("extension"));
        assertEquals("r1", order.getString("role_id"));
        assertEquals("https://example.com/yijie/pay/notify", pay.get(5));

        // With orders marked paid, the same request reports 10.
        SFOnlineHelper.setPaid(true);
        sdk.pay(params);
        assertEquals("result 10", events.get(events.size() - 1));
    }

    @Test
    public void roleDataReachesTheChannelByType() throws Exception {
        sdk.submitExtraData(role(3, "hero", "s1"));
        assertEquals("result 7", events.get(1));

        sdk.login();
        calls.clear();
        sdk.submitExtraData(role(3, "hero", "s1"));
        // Type 3 makes four channel calls in a fixed order.
        assertEquals(4, calls.size());
        assertEquals(Arrays.asList("setData", "enterServer"), calls.get(0).subList(0, 2));
        assertEquals(Arrays.asList("setData", "enterGame"), calls.get(1).subList(0, 2));
        assertEquals(Arrays.asList("setData", "gamestart"), calls.get(2).subList(0, 2));
        assertEquals(Arrays.asList("setRoleData", "r1", "hero", "0", "0", "s1"), calls.get(3));
        JSONObject json = new JSONObject((String) calls.get(0).get(2));
        // Level "0" and server 0 are sent as 1, the missing party as 无帮派, and the creation time in
        // seconds as a string.
        assertEquals("1", json.getString("roleLevel"));
        assertEquals(1, json.getInt("zoneId"));
        assertEquals("无帮派", json.getString("partyName"));
        assertEquals("1700000000", json.getString("roleCTime"));

        calls.clear();
        sdk.submitExtraData(role(2, "", "s1"));
        sdk.submitExtraData(role(2, "hero", "无"));
        // An empty role name or the server name 无 makes submitExtraData send nothing.
        assertTrue(calls.isEmpty());
        sdk.submitExtraData(role(4, "hero", "s1"));
        assertEquals(Arrays.asList("setData", "levelup"), calls.get(0).subList(0, 2));
    }

    @Test
    public void exitWithoutAChannelDialogGoesToTheGame() {
        // With no exit dialog from the channel, exit goes to the game's listener.
        HN669SDK.getInstance().setExitListener(() -> events.add("exit"));
        sdk.exit();
        assertEquals("exit", events.get(events.size() - 1));
    }
}

/*
 * Drives the example end to end on the JVM. It picks the account the channel helper will sign in,
 * starts the splash, and waits for the splash to launch its next activity. It then starts that
 * activity with the same intent.
 */
package com.hn669.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.hn669.sdk.YiJieSplashActivity;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the example under Robolectric (Android's host here), as a launcher would: the splash, then the
 * activity it hands over to. Run by the README's start command; not a test, it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {

    @Test
    public void start() throws ClassNotFoundException {
        // Chosen with -Daccount on the command line; without it, player_1001 is used.
        String account = System.getProperty("account", "player_1001");
        System.out.println("channel stand-in signs in as: " + account);
        SFOnlineHelper.signInAs(account);
        YiJieSplashActivity splash = Robolectric.buildActivity(YiJieSplashActivity.class).setup().get();
        // The splash launches its next activity only after this much idle main-looper time, and
        // its own test waits the same second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash opened: " + next.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup();
    }
}

package com.valvatro.qtchat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** J01: with a stored login the splash connects the chat and opens the main screen. */
public class StartRouteTest extends AppTestBase {

    @Test
    public void storedLoginGoesFromSplashToMain() {
        loginAs("13800000001", "小明", 1);
        // With the privacy dialog off, the splash goes on without waiting for consent.
        LoginUserInfo.changeShowPrivacy(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash asks for location before routing; the denial below lets it go on.
        pumpUntil("the location permission request", () -> shadowOf(splash).getLastRequestedPermission() != null);
        denyPermissions(splash);
        pumpUntilStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
        // A release build writes no request or answer (tokens, personal data) to the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogBox")) {
            // Lines under the "LogBox" tag that start with "Http:" are the request and answer
            // logs.
            assertFalse(item.msg, item.msg.startsWith("Http:"));
        }
    }
}

package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.valvatro.server.QtChatServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests run the app's screens under Robolectric against the server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected QtChatServer server;

    @Before
    public void startServer() throws IOException {
        server = QtChatServer.shared();
        server.reset();
    }

    /** Runs the main looper, in real time too, until done: the app's requests answer on io threads. */
    protected static void pumpUntil(String what, BooleanSupplier done) {
        long start = System.currentTimeMillis();
        while (!done.getAsBoolean() && System.currentTimeMillis() - start < 15000) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Stores a registered user's login as the app does after a successful login. */
    protected VerifyCodeResponse loginAs(String phone, String nickName, int sex) {
        VerifyCodeResponse response = new Gson().fromJson(server.registeredLoginJson(phone, nickName, sex), VerifyCodeResponse.class);
        LoginUserInfo.putLoginUserInfo(response);
        return response;
    }

    /** The activity the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

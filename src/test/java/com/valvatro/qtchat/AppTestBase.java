package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.valvatro.qtchat.wxapi.WXPayEntryActivity;
import com.valvatro.server.QtChatServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Tests run the app's screens under Robolectric against the server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected QtChatServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = QtChatServer.shared();
        server.reset();
        // Screens of earlier tests are never destroyed: a new default EventBus keeps them from getting this test's events.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        // LoginUserInfo keeps the preferences of the first test's app: give it this test's (empty) ones.
        Field preferences = LoginUserInfo.class.getDeclaredField("sharedPreferences");
        preferences.setAccessible(true);
        preferences.set(null, RuntimeEnvironment.getApplication().getSharedPreferences(LoginUserInfo.SP_USER_INFO, Context.MODE_PRIVATE));
        // The app's crash handler ends the process (System.exit): here it would end the whole test run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    /**
     * Lets answers still on their way reach their screens (the next test would get them otherwise), closes the screens
     * opened with open(), and runs what a click left on the main looper (ButterKnife re-enables clicks there).
     */
    @After
    public void closeScreens() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Opens a screen as Android would; it is closed after the test. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Runs the main looper, in real time too, until done: the app's requests answer on io threads. */
    protected static void pumpUntil(String what, BooleanSupplier done) {
        boolean reached = done.getAsBoolean();
        for (int i = 0; !reached && i < 1000; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            reached = done.getAsBoolean();
        }
        assertTrue("timed out waiting for " + what, reached);
        shadowOf(getMainLooper()).idle();
    }

    /** Clicks, then runs the main looper once (ButterKnife takes the next click only after it ran). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The intent the WeChat client starts WXPayEntryActivity with to answer a payment, made through the SDK's own channel. */
    protected static Intent wechatAnswer(PayResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** Stores a registered user's login as the app does after a successful login. */
    protected VerifyCodeResponse loginAs(String phone, String nickName, int sex) {
        VerifyCodeResponse response = new Gson().fromJson(server.registeredLoginJson(phone, nickName, sex), VerifyCodeResponse.class);
        LoginUserInfo.putLoginUserInfo(response);
        return response;
    }

    /** Answers the screen's last permission request with "denied" through the system's answer, as a user refusing it. */
    protected static void denyPermissions(Activity activity) {
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[permissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied);
        shadowOf(activity).receiveResult(activity.getPackageManager().buildRequestPermissionsIntent(permissions),
                Activity.RESULT_OK, answer);
    }

    /** Runs the main looper until the app starts the given screen; answers the intent that started it. */
    protected static Intent pumpUntilStarted(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        pumpUntil(screen.getSimpleName(), () -> {
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The activity the given one started next, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

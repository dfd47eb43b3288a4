package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.valvatro.qtchat.wxapi.WXPayEntryActivity;
import com.valvatro.server.QtChatServer;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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
    protected static final Gson GSON = new Gson();
    protected QtChatServer server;
    /**
     * Controllers started by open() are destroyed in closeScreens, in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // One server instance is shared by every test, so it is reset before each one.
        server = QtChatServer.shared();
        server.reset();
        // Screens of earlier tests are never destroyed: a new default EventBus keeps them from getting this test's events.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        // With the static field null, the next EventBus.getDefault() builds a fresh bus.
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
        // 15 rounds of 50 ms looper time and 20 ms real sleep, about 300 ms of real time and 750
        // ms of looper clock, give late answers time to land.
        for (int i = 0; i < 15; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        for (ActivityController<?> screen : opened) {
            // Lifecycle order, run only after late answers were delivered.
            screen.pause().stop().destroy();
        }
        // Runs what the destroy calls posted.
        shadowOf(getMainLooper()).idle();
    }

    /** Opens a screen as Android would; it is closed after the test. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, as a launch would.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        // The default intent names only the class and carries no extras.
        return open(screen, intent(screen));
    }

    /** Runs the main looper, in real time too, until done: the app's requests answer on io threads. */
    protected static void pumpUntil(String what, BooleanSupplier done) {
        // Checked first, so a condition that already holds costs no waiting.
        boolean reached = done.getAsBoolean();
        // Fails after at most 1000 rounds: about 20 s of real sleep and 50 s of looper clock.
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
        // Runs whatever the awaited change posted.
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

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static Intent intent(Class<? extends Activity> screen) {
        return new Intent(app(), screen);
    }

    protected String id(String phone) {
        return server.userIdOfPhone(phone);
    }

    /** The user as the server stand-in holds it. */
    protected JsonObject serverUser(String userId) {
        return GSON.fromJson(server.userJson(userId), JsonObject.class);
    }

    /** Lays the view out on a phone-sized screen. */
    protected static void layOut(View view) {
        // 1080x1920 px, both EXACTLY.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Lays the list out and answers the row view at that adapter position. */
    protected static View row(RecyclerView list, int position) {
        layOut(list);
        // The holder is null, and this throws, unless the position is laid out on screen. Scroll
        // to it first, as scrollToEnd does.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Asks for the list's next page while the server is down (`path` fails once), then taps the retry footer: the
     * failed page itself must come, so the list ends with `total` rows; pull-to-refresh, where there is one, works
     * again in between.
     */
    protected void failedPageIsAskedAgain(RecyclerView list, String path, int total) {
        // Only the next request to this path fails.
        server.failNext(path);
        pumpUntil("the retry footer", () -> "加载失败，请点我重试".equals(((TextView) scrollToEnd(list)).getText().toString()));
        if (list.getParent() instanceof SwipeRefreshLayout) {
            // Pull-to-refresh must be usable again after the failure.
            assertTrue(((SwipeRefreshLayout) list.getParent()).isEnabled());
        }
        // The footer is the last row, and tapping it asks for the same page again.
        click(scrollToEnd(list));
        layOut(list);
        // total counts data rows only; the footer is not in getData().
        pumpUntil("the failed page", () -> data(list).size() == total);
    }

    /** Scrolls to the last row (the load-more footer when there is one) and answers it. */
    protected static View scrollToEnd(RecyclerView list) {
        // getItemCount includes the footer, so this index is the footer when there is one.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        return row(list, last);
    }

    /** A seed file of the server stand-in put where a gallery pick would hand it over; answers its uri. */
    protected Uri pictureInGallery(Context context, String key) throws IOException {
        // The file name is fixed, so a later call overwrites the earlier picture.
        File file = new File(context.getCacheDir(), "gallery.png");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(server.file(key));
        }
        return Uri.fromFile(file);
    }

    /** Whether a loading popup (XPopup in view mode) covers the screen. */
    protected static boolean loadingShown(View view) {
        // Walks the whole view tree depth-first.
        if (view instanceof LoadingPopupView) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loadingShown(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** The rows' data of a BRVAH list. */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> data(RecyclerView list) {
        // Throws ClassCastException if the adapter is not a BaseQuickAdapter.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // The first fragment of the type wins.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lets the app's pending requests answer when nothing on screen changes. */
    protected static void settle() throws InterruptedException {
        // 700 ms of real time lets io threads answer. The always-true condition then makes
        // pumpUntil run one final idle only.
        Thread.sleep(700);
        pumpUntil("pending calls", () -> true);
    }

    /** Connects the IM as the login screens do once logged in. */
    protected static void connectIm(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // A connection error fails with this AssertionError, thrown from inside the
                // callback.
                throw new AssertionError(errorCode);
            }
        });
        // Runs the connect callbacks posted to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    /** The newest messages of a chat, newest first, as the IM keeps them. */
    protected static List<Message> history(Conversation.ConversationType type, String targetId) {
        List<Message> got = new ArrayList<>();
        // Asks for at most 20 messages.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, null, -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                got.addAll(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                throw new AssertionError(errorCode);
            }
        });
        // got holds only what the callback delivered by the end of this idle; it is empty
        // otherwise.
        shadowOf(getMainLooper()).idle();
        return got;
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
        // Sends through the SDK's channel so the intent has the form handleIntent expects.
        MMessageActV2.send(app, args);
        // Throws if send started no activity. Otherwise it takes the intent from the application's
        // started queue.
        return nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** Stores a registered user's login as the app does after a successful login. */
    protected VerifyCodeResponse loginAs(String phone, String nickName, int sex) {
        VerifyCodeResponse response = GSON.fromJson(server.registeredLoginJson(phone, nickName, sex), VerifyCodeResponse.class);
        // Saved through the app's own code, so screens read it as they would after a real login.
        LoginUserInfo.putLoginUserInfo(response);
        return response;
    }

    /** Answers the screen's last permission request with "denied" through the system's answer, as a user refusing it. */
    protected static void denyPermissions(Activity activity) {
        // This activity must have requested permissions before, or getLastRequestedPermission is
        // null.
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[permissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied);
        // The answer is delivered as the result of the system's permission-request intent, so it
        // reaches the app through its normal result path.
        shadowOf(activity).receiveResult(activity.getPackageManager().buildRequestPermissionsIntent(permissions),
                Activity.RESULT_OK, answer);
    }

    /** Runs the main looper until the app starts the given screen; answers the intent that started it. */
    protected static Intent pumpUntilStarted(Class<? extends Activity> screen) {
        // A one-element array lets the lambda hand the intent back.
        Intent[] found = new Intent[1];
        pumpUntil(screen.getSimpleName(), () -> {
            // Started intents for other screens are consumed and dropped, and checking stops at
            // the first match, so later intents stay queued.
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
        // Each call removes the intent it returns.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent nextStarted() {
        // Each call consumes one intent and returns null when none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

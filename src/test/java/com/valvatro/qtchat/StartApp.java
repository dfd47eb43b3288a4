/*
 * Starts the app under Robolectric the way a launcher would and follows the chain of activities it
 * starts, until a screen starts nothing within eight seconds. For each intent it builds the named
 * activity. It then repeatedly advances the main looper by 100 ms, agrees to a showing privacy
 * dialog and polls the application for the next started activity. The last screen reached is drawn
 * into a PNG and must be LoginActivity. Native graphics mode lets the screenshot hold real pixels.
 */
package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valvatro.qtchat.login.LoginActivity;
import com.valvatro.server.QtChatServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -B test -Dtest=StartApp`. Starts the server stand-in, opens the manifest's launcher activity
 * through the launcher intent as Android would, follows every activity it starts (agreeing to the privacy
 * dialog on the way), prints what it reached and saves a screenshot of the last screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Brings up the shared server before any activity sends a request.
        QtChatServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent declared in the manifest; if it is null, the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = open(intent);
            System.out.println("StartApp reached " + activity.getClass().getSimpleName());
            // Reset so that the inner loop waits only for a start made by this activity.
            intent = null;
            long start = System.currentTimeMillis();
            // Allows up to 8000 ms of wall time per screen. Leaving without an intent ends the
            // outer loop and keeps this activity as the last one.
            while (intent == null && System.currentTimeMillis() - start < 8000) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                // The short real sleep gives work on other threads time to post to the main
                // looper.
                Thread.sleep(20);
                agreePrivacy(activity);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        screenshot(activity, new File("target/start.png"));
        System.out.println("StartApp screenshot: target/start.png");
        assertEquals(LoginActivity.class, activity.getClass());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent's explicit component gives the class to build.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Agrees to the privacy dialog the splash screen shows on a fresh install. */
    private static void agreePrivacy(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // The privacy dialog is looked up under the tag "show".
        Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("show");
        // Clicked only while its dialog is actually showing; before that, the poll simply passes
        // over it.
        if (dialog instanceof DialogFragment && ((DialogFragment) dialog).getDialog() != null
                && ((DialogFragment) dialog).getDialog().isShowing()) {
            System.out.println("StartApp reached " + dialog.getClass().getSimpleName() + ": agree");
            ((DialogFragment) dialog).getDialog().findViewById(R.id.btn_agree).performClick();
        }
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        // At least 1 by 1 pixels, because createBitmap rejects a zero size, which a view not yet
        // laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

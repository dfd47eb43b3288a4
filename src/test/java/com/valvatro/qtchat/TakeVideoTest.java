/*
 * Exercises the video path of ReleaseVideoTextActivity. The take-video sheet starts RecordActivity
 * for a result. Taps on the record button start and stop sections. Concat finishes with the file
 * path in "videoPath", and the release screen then opens VideoPlayerActivity on that path. Camera,
 * audio and storage permissions are granted before each test so the recorder opens without asking.
 * Other tests pause the recorder mid-section and expect two sections, or back out and expect
 * posting to be refused for want of a video.
 */
package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valvatro.qtchat.main.dynamic.release.ReleaseVideoTextActivity;
import com.valvatro.qtchat.video.RecordActivity;
import com.valvatro.qtchat.video.VideoPlayerActivity;
import com.valvatro.qtchat.widget.TakeVideoBottomDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The release-video screen's "take video" sheet, the record screen it opens and the path it hands back. */
public class TakeVideoTest extends AppTestBase {
    /**
     * Granted before each test so that no permission prompt interrupts the record screen.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ReleaseVideoTextActivity release;

    @Before
    public void logInWithCameraAllowed() {
        loginAs("13800000004", "北辰", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    private void tapTakeVideo() {
        // Builds a new release screen on each call; the field keeps it for the later result and
        // player checks.
        release = Robolectric.buildActivity(ReleaseVideoTextActivity.class).setup().get();
        release.findViewById(R.id.rl_left).performClick();
        shadowOf(getMainLooper()).idle(); // ButterKnife takes the next click only after the looper ran
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is the newest dialog ShadowDialog knows of.
        assertTrue(sheet instanceof TakeVideoBottomDialog);
        sheet.findViewById(R.id.btn_take).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void recordedVideoComesBackToTheReleaseScreen() {
        tapTakeVideo();
        ShadowActivity.IntentForResult started = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(RecordActivity.class.getName(), started.intent.getComponent().getClassName());
        // The recorder is started for a result with request code 777; the same intent is later
        // used to hand the result back.
        assertEquals(777, started.requestCode);

        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, started.intent).setup().get();
        shadowOf(getMainLooper()).idle();
        View recordButton = record.findViewById(R.id.record);
        View concat = record.findViewById(R.id.concat);
        // Concat stays disabled until a section has been recorded.
        assertFalse(concat.isEnabled());
        recordButton.performClick();
        // Three seconds of looper time between the two clicks make one recorded section.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        recordButton.performClick();
        assertTrue(concat.isEnabled());
        concat.performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(record.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        Intent result = shadowOf(record).getResultIntent();
        String videoPath = result.getStringExtra("videoPath");
        // The path must name an existing file, not just be a string.
        assertTrue(videoPath, new File(videoPath).isFile());

        // Delivers the recorder's result as the answer to the original request.
        shadowOf(release).receiveResult(started.intent, Activity.RESULT_OK, result);
        // With a video chosen, the same tile now opens the player on it.
        release.findViewById(R.id.rl_left).performClick();
        shadowOf(getMainLooper()).idle();
        // The player is also started for a result, so it shows up in the for-result queue.
        Intent player = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(videoPath, player.getStringExtra("videoPath"));
    }

    @Test
    public void recordingGoesOnAfterTheScreenWasPausedMidSection() throws Exception {
        // Built without an intent, because this test needs only the recorder.
        ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class).setup();
        RecordActivity record = controller.get();
        shadowOf(getMainLooper()).idle();
        View recordButton = record.findViewById(R.id.record);
        recordButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // E.g. a call comes in: the recorder's pause ends the section.
        controller.pause().resume();
        // Lets the pause handling finish before recording starts again.
        shadowOf(getMainLooper()).idle();

        recordButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        recordButton.performClick();
        record.findViewById(R.id.concat).performClick();
        shadowOf(getMainLooper()).idle();

        String videoPath = shadowOf(record).getResultIntent().getStringExtra("videoPath");
        String recorded = new String(Files.readAllBytes(new File(videoPath).toPath()), StandardCharsets.UTF_8);
        // The recorder writes a text description to the file. The section cut off by the pause and
        // the one recorded after it count as two.
        assertTrue(recorded, recorded.contains("2 section(s)"));
    }

    @Test
    public void leavingTheRecorderWithoutAVideoLeavesNoneToRelease() {
        tapTakeVideo();
        ShadowActivity.IntentForResult started = shadowOf(release).getNextStartedActivityForResult();
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, started.intent).setup().get();
        // Backing out finishes the recorder with RESULT_CANCELED.
        record.onBackPressed();
        assertTrue(record.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(record).getResultCode());

        // A cancelled activity comes back with null data.
        shadowOf(release).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        ((EditText) release.findViewById(R.id.et_content)).setText("周末的海边");
        release.findViewById(R.id.tv_title_right).performClick();
        // Text alone is refused: a post needs a video.
        assertEquals("请添加一段短视频", ShadowToast.getTextOfLatestToast());
    }
}

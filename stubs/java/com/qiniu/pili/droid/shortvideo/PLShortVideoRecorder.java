/* Stand-in for PLDroid ShortVideo (com.qiniu.pili.droid.shortvideo), not the real library: a section recorder that opens no
 * camera and draws nothing into the preview. resume() after prepare() reports onReady on the main thread;
 * beginSection/endSection time the sections (up to the set maximum duration); concatSections writes a small
 * placeholder file at the record setting's video file path and reports it saved, on the main thread. */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {

    /** Reported to onSaveVideoFailed when nothing was recorded or the file can't be written. */
    private static final int ERROR_SAVE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private PLRecordStateListener listener;
    private PLRecordSetting recordSetting;
    private boolean ready;
    private boolean recording;
    private long sectionStart;

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        // Only the record setting is kept: the preview and the camera, microphone, encoder and
        // beauty settings are ignored. PLDroid uses them to open the camera and draw its preview
        // into the GLSurfaceView.
        this.recordSetting = recordSetting;
    }

    public void resume() {
        if (recordSetting == null || ready) {
            return;
        }
        ready = true;
        handler.post(() -> {
            if (ready && listener != null) {
                listener.onReady();
            }
        });
    }

    public void pause() {
        endSection();
        ready = false;
    }

    public void destroy() {
        pause();
        handler.removeCallbacksAndMessages(null);
        sections.clear();
        recordSetting = null;
    }

    private long totalDuration() {
        long total = 0;
        for (long section : sections) {
            total += section;
        }
        return total;
    }

    public boolean beginSection() {
        if (!ready || recording || totalDuration() >= recordSetting.getMaxRecordDuration()) {
            return false;
        }
        recording = true;
        sectionStart = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onRecordStarted();
        }
        return true;
    }

    public boolean endSection() {
        if (!recording) {
            return false;
        }
        recording = false;
        long total = totalDuration();
        long duration = Math.min(SystemClock.elapsedRealtime() - sectionStart, recordSetting.getMaxRecordDuration() - total);
        sections.add(duration);
        if (listener != null) {
            listener.onRecordStopped();
            listener.onSectionIncreased(duration, total + duration, sections.size());
        }
        return true;
    }

    public void concatSections(PLVideoSaveListener saveListener) {
        final long total = totalDuration();
        final int count = sections.size();
        final String path = recordSetting == null ? null : recordSetting.getVideoFilepath();
        handler.post(() -> {
            if (count == 0 || path == null) {
                saveListener.onSaveVideoFailed(ERROR_SAVE);
                return;
            }
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // Writes one line of text. PLDroid instead joins the recorded sections into a
                // playable MP4.
                out.write(("stand-in recording: " + count + " section(s), " + total + " ms\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                saveListener.onSaveVideoFailed(ERROR_SAVE);
                return;
            }
            saveListener.onProgressUpdate(1f);
            saveListener.onSaveVideoSuccess(file.getPath());
        });
    }
}

/*
 * Records a short video in one or more sections with a camera preview and joins them into one
 * file. onCreate sets up the recorder, its state listener and the camera, encoding and record
 * settings. The record button opens and closes sections, and the listener keeps `recording` and
 * `sectionCount` in step with the recorder. The concat button closes any open section, joins the
 * sections and returns the file path to the caller as "videoPath". The recorder follows the
 * activity's resume, pause and destroy.
 */
package com.valvatro.qtchat.video;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valvatro.base.utils.ToastUtils;
import com.valvatro.qtchat.databinding.ActivityRecordBinding;
import com.valvatro.qtchat.video.utils.Config;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

/**
 * 拍摄视频：点录制键开始/暂停一段，点完成键合成视频，以 videoPath 返回给发布页（请求码 777）
 */
public class RecordActivity extends AppCompatActivity {

    /**
     * Tracks whether a section is open; set from the button handlers and cleared by the listener
     * when the recorder stops on its own.
     */
    private ActivityRecordBinding binding;
    private PLShortVideoRecorder mShortVideoRecorder;
    private boolean recording;
    private int sectionCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Nothing can be joined yet; onSectionIncreased enables it once a section exists.
        binding.concat.setEnabled(false);

        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(new PLRecordStateListener() {
            @Override
            public void onReady() {
                // The record button works only once the recorder reports it is ready.
                binding.record.setEnabled(true);
            }

            @Override
            public void onError(int errorCode) {
                ToastUtils.showToast(RecordActivity.this, "视频采集器初始化异常");
            }

            @Override
            public void onDurationTooShort() {
                ToastUtils.showToast(RecordActivity.this, "视频时间太短");
            }

            @Override
            public void onRecordStarted() {
            }

            @Override
            public void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount) {
            }

            @Override
            public void onRecordStopped() {
                recording = false;
            }

            @Override
            public void onSectionIncreased(long incDuration, long totalDuration, int count) {
                // Kept so that a failed concat can restore the button to match the sections still
                // held.
                sectionCount = count;
                binding.concat.setEnabled(count > 0);
            }

            @Override
            public void onSectionDecreased(long decDuration, long totalDuration, int count) {
                sectionCount = count;
                // Removing the last section (count 0) disables concat again.
                binding.concat.setEnabled(count > 0);
            }

            @Override
            public void onRecordCompleted() {
                // Reached when the 15000 ms total set below is used up; the section is over, so
                // the flag is cleared.
                recording = false;
                ToastUtils.showToast(RecordActivity.this, "已达到拍摄总时长");
            }
        });

        // Back camera with a 4:3 preview at the 480P level.
        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P);
        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        // 1000 * 1000 = 1,000,000 bits per second at 25 frames per second, with hardware encoding
        // for video and audio.
        videoEncodeSetting.setEncodingBitrate(1000 * 1000);
        videoEncodeSetting.setEncodingFps(25);
        videoEncodeSetting.setHWCodecEnabled(true);
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);
        PLRecordSetting recordSetting = new PLRecordSetting();
        // 15000 ms, that is 15 seconds for all sections together; reaching it ends in
        // onRecordCompleted.
        recordSetting.setMaxRecordDuration(15000);
        recordSetting.setVideoCacheDir(Config.VIDEO_STORAGE_DIR);
        // Sections are cached in VIDEO_STORAGE_DIR and the joined result is written to
        // RECORD_FILE_PATH.
        recordSetting.setVideoFilepath(Config.RECORD_FILE_PATH);
        mShortVideoRecorder.prepare(binding.preview, cameraSetting, new PLMicrophoneSetting(), videoEncodeSetting, audioEncodeSetting, null, recordSetting);

        binding.record.setOnClickListener(v -> {
            if (recording) {
                // endSection reports success, so `recording` stays true when closing the section
                // fails and the next tap tries again.
                recording = !mShortVideoRecorder.endSection();
            } else {
                // `recording` becomes true only if the recorder really started a section.
                recording = mShortVideoRecorder.beginSection();
            }
        });
        binding.concat.setOnClickListener(v -> concat());
    }

    /**
     * Joins the recorded sections into one file and hands its path back.
     */
    private void concat() {
        // An open section is closed first so that its frames are part of the joined file.
        if (recording) {
            recording = !mShortVideoRecorder.endSection();
        }
        // Disabled while joining so a second tap cannot start another join.
        binding.concat.setEnabled(false);
        mShortVideoRecorder.concatSections(new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String path) {
                // The listener's callbacks are moved to the UI thread before touching the result,
                // the activity or the views.
                runOnUiThread(() -> {
                    // The caller receives the recorder's output path under "videoPath".
                    setResult(RESULT_OK, new Intent().putExtra("videoPath", path));
                    finish();
                });
            }

            @Override
            public void onSaveVideoFailed(int errorCode) {
                runOnUiThread(() -> {
                    // Re-enabled only while sections remain, so a failed join can be retried.
                    binding.concat.setEnabled(sectionCount > 0);
                    ToastUtils.showToast(RecordActivity.this, "视频合成失败");
                });
            }

            @Override
            public void onSaveVideoCanceled() {
            }

            @Override
            public void onProgressUpdate(float percentage) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recorder's preview and capture are paused and resumed with the activity and released
        // when it is destroyed.
        mShortVideoRecorder.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoRecorder.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShortVideoRecorder.destroy();
    }
}

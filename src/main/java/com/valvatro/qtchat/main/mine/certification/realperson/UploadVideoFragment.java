/*
 * Records a short front-camera video for real-person certification, prompting the user through it
 * with a timer, then saves, uploads and passes the uploaded URL to the hosting activity. initView
 * binds the views and prepares the recorder against the preview, and the recorder's onReady
 * enables the button. A tap in the unstarted state begins a recording section and starts a 3000 ms
 * timer. Each tick runs on the UI thread and steps currentStatus: first a blink prompt, then a
 * head-shake prompt, then it ends the section, concatenates it into a file and uploads it.
 * onResume and onPause forward to the recorder, and onDestroy cancels the timer and destroys it.
 */
package com.valvatro.qtchat.main.mine.certification.realperson;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.base.widget.FrameLayoutWithHole;
import com.valvatro.base.widget.SquareGLSurfaceView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.utils.QiNiuUploadManger;
import com.valvatro.qtchat.video.utils.Config;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.util.Timer;
import java.util.TimerTask;

public class UploadVideoFragment extends BaseFragment<DefaultPresenter> implements DefaultContacts.View {
    @BindView(R.id.preview)
    SquareGLSurfaceView preview;
    @BindView(R.id.hole)
    FrameLayoutWithHole hole;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_upload)
    TextView btnUpload;
    /**
     * Status values stepped by the timer task: each tick reads the current value, shows its prompt
     * or finishes, then moves to the next.
     */
    private static final int UN_START = 0;
    private static final int RECORDING = 1;
    private static final int COMPLETE = 2;
    /**
     * Read by the click handler to allow only one start, and advanced only by the timer task on
     * the UI thread.
     */
    int currentStatus = UN_START;
    /**
     * One timer shared by the click handler, the third tick and onDestroy; once cancelled it
     * cannot schedule again.
     */
    final java.util.Timer timer = new java.util.Timer();
    PLShortVideoRecorder mShortVideoRecorder;
    private LoadingPopupView loadingPopup;
    /**
     * Runs on the Timer's own thread, so all view and recorder work is posted to the UI thread
     * below.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // The timer is cancelled in onDestroy, so no tick comes after the fragment is gone.
            getActivity().runOnUiThread(() -> {
                // With delay 0 and period 3000 ms, the tick at 0 ms shows the blink prompt, the
                // one at 3000 ms the head-shake prompt, and the one at 6000 ms finishes, giving
                // about six seconds of video.
                switch (currentStatus) {
                    case UN_START:
                        tvTips.setText("眨一眨眼");
                        currentStatus = RECORDING;
                        break;
                    case RECORDING:
                        tvTips.setText("左右摇摇头");
                        currentStatus = COMPLETE;
                        break;
                    case COMPLETE:
                        // Cancelled before saving so that no later tick reaches this branch again
                        // and repeats the save and upload.
                        timer.cancel();
                        if (mShortVideoRecorder != null) {
                            // Closes the section opened by beginSection in onClick so it can be
                            // joined into one file.
                            mShortVideoRecorder.endSection();
                            // The loading popup stays up until the save fails or the upload
                            // returns; each of those paths calls stopLoading.
                            showLoading("");
                            mShortVideoRecorder.concatSections(new PLVideoSaveListener() {
                                @Override
                                public void onSaveVideoSuccess(String path) {
                                    Log.e("onSaveVideoSuccess", path + "");
                                    // Uploads the local file path the recorder reports; netPath in
                                    // the callback is the uploaded location.
                                    QiNiuUploadManger.getInstance().uploadVideoSingle(path, "_certify_", new QiNiuUploadManger.SingleUploadCallback() {
                                        @Override
                                        public void onUploadSuccess(String netPath) {
                                            stopLoading();
                                            //发送验证视频
                                            // The user may have left the screen while the video uploaded.
                                            Handler handler = getActivity() == null ? null : ((CertificationRealPersonActivity) getActivity()).getHandler();
                                            // Only when the activity and its handler are present
                                            // does the step-two message carry the uploaded URL,
                                            // under the key "faceUrl".
                                            if (handler != null) {
                                                Bundle b = new Bundle();
                                                b.putString("faceUrl", netPath);
                                                Message msg = new Message();
                                                msg.what = CertificationRealPersonActivity.WHAT_STEP_TWO;
                                                msg.setData(b);
                                                handler.sendMessage(msg);
                                            }
                                        }

                                        @Override
                                        public void onUploadFailed() {
                                            stopLoading();
                                        }
                                    });
                                }

                                @Override
                                public void onSaveVideoFailed(int errorCode) {
                                    // Only the popup is closed here; the timer is already
                                    // cancelled and the status stays COMPLETE, so later taps on
                                    // the button do nothing.
                                    stopLoading();
                                }

                                @Override
                                public void onProgressUpdate(float percentage) {

                                }

                                @Override
                                public void onSaveVideoCanceled() {

                                }
                            });
                        }
                        break;
                }
            });

        }
    };

    public static UploadVideoFragment newInstance() {
        return new UploadVideoFragment();
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_upload_person_video;
    }

    @Override
    protected void initView() {
        // Views must be bound before initVideoSetting, because prepare is handed the preview view.
        ButterKnife.bind(this, mRootView);
        initVideoSetting();
    }


    /**
     * Builds the recorder, registers its state listener, sets up front-camera 4:3 480P preview
     * plus encoder and record settings, and prepares it on the preview surface.
     */
    private void initVideoSetting() {
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(new PLRecordStateListener() {

            @Override
            public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {

            }

            @Override
            public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {

            }

            @Override
            public void onRecordStarted() {
            }

            @Override
            public void onSectionRecording(long sectionDurationMs, long sectionCurrentTimeMs, int sectionCount) {
            }

            @Override
            public void onRecordStopped() {
            }

            @Override
            public void onReady() {
                // The button is enabled only once the recorder reports ready, so onClick acts on a
                // prepared recorder.
                btnUpload.setEnabled(true);
            }

            @Override
            public void onError(int errorCode) {
                // Only error code 8 is acted on, with a toast and closing the activity; other
                // codes are ignored here.
                if (errorCode == 8) {
                    showToast("视频采集器初始化异常，请重新进入识别界面！");
                    getActivity().finish();
                }
            }

            @Override
            public void onRecordCompleted() {
            }

            @Override
            public void onDurationTooShort() {

            }
        });

        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P);

        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();

        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(getActivity());
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        videoEncodeSetting.setEncodingBitrate(1000 * 1000);   // 1Mbps = 1000 * 1000
        videoEncodeSetting.setEncodingFps(25);
        videoEncodeSetting.setHWCodecEnabled(true);
        videoEncodeSetting.setConstFrameRateEnabled(true);

        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);

        PLRecordSetting recordSetting = new PLRecordSetting();
        // The 10000 ms cap is above the roughly 6000 ms the timer prompts take before the section
        // is ended.
        recordSetting.setMaxRecordDuration(10000);
        recordSetting.setVideoCacheDir(Config.VIDEO_STORAGE_DIR);
        recordSetting.setVideoFilepath(Config.RECORD_FILE_PATH);

        mShortVideoRecorder.prepare(preview, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, null, recordSetting);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recorder is created in initView; resume restarts it when the fragment returns to the
        // foreground.
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mShortVideoRecorder.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        mShortVideoRecorder.destroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected void fragmentInVisible() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showLoading(String content) {
        // Each call builds a new popup and replaces the reference, so stopLoading can close only
        // the most recent one.
        loadingPopup = (LoadingPopupView) new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading(content)
                .show();
    }

    @Override
    public void stopLoading() {
        // Also handles a call made before any popup was shown, when loadingPopup is still null.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @OnClick(R.id.btn_upload)
    public void onClick() {
        // Only the first start counts: the first tick moves the status off UN_START, and
        // scheduling the same TimerTask a second time would throw IllegalStateException.
        if (currentStatus == UN_START) {
            if (mShortVideoRecorder != null) {
                // If beginSection returns false, nothing changes and the button stays enabled for
                // another try.
                if (mShortVideoRecorder.beginSection()) {
                    btnUpload.setText("识别中...");
                    btnUpload.setEnabled(false);
                    // Delay 0 makes the first prompt appear at once, then a tick every 3000 ms.
                    timer.schedule(timerTask, 0, 3000);
                }
            }
        }
    }
}

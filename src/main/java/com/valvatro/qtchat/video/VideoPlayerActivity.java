/*
 * Plays one video full screen and on a loop, from the path in the launching intent's "videoPath"
 * extra. onCreate sets up the texture view's error and info callbacks, uses an animated loading
 * image as the buffering indicator, and starts playback. onResume, onPause and onDestroy then
 * start, pause and stop that same view. A local path shows a delete button that returns RESULT_OK
 * to the caller, while a path starting with "http" gets the application's key appended.
 */
package com.valvatro.qtchat.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.video.utils.ToastUtils;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.youngfeng.snake.annotations.EnableDragToClose;

@EnableDragToClose()
public class VideoPlayerActivity extends Activity {

    private PLVideoTextureView mVideoView;

    private View btnBack,btnDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so these steps must stay in this
        // order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);

        mVideoView = findViewById(R.id.video_view);
        // 设置视频的显示模式
        mVideoView.setDisplayAspectRatio(2);
        mVideoView.setLooping(true);
        mVideoView.setOnErrorListener((errorCode) -> {

            Log.e("VideoListAdapter", "video play onError=" + errorCode);

            ToastUtils.s(VideoPlayerActivity.this,"视频加载异常");
            // On error, playback stops and a toast is shown, but the screen stays open.
            mVideoView.stopPlayback();
            return false;
        });

        mVideoView.setOnInfoListener((what, extra) -> {

            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_START://开始缓冲
                    Log.e("OnInfoListener","开始缓冲");
                    break;
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_END://停止缓冲
                    Log.e("OnInfoListener","停止缓冲");
                    // Logs whether the view is still attached when buffering ends; other info
                    // codes are ignored.
                    Log.e("OnInfoListener,停止缓冲","isAttachedToWindow="+mVideoView.isAttachedToWindow());
                    break;
                default:
                    break;
            }

        });

        ImageView iv = findViewById(R.id.iv);
        Glide.with(this).load(R.drawable.gif_loading).into(iv);
        // The player shows this animation while it buffers.
        mVideoView.setBufferingIndicator(iv);

        btnBack = findViewById(R.id.btn_back);
        btnDelete = findViewById(R.id.btn_delete);

        btnBack.setOnClickListener(v -> finish());

        btnDelete.setOnClickListener(v -> {
            // Nothing is deleted here; the caller receives RESULT_OK and must act on the local
            // file itself.
            setResult(RESULT_OK);
            finish();
        });

        Intent intent = getIntent();

        String path = intent.getStringExtra("videoPath");

        // A null or empty path loads nothing, yet onResume still calls start on the view.
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("http")){
                btnDelete.setVisibility(View.VISIBLE);
            }else {
                // The key is joined directly onto the end of the URL with no separator added.
                path += MyApplication.getInstance().getResUrlKey();
            }
            if (mVideoView != null) {
                mVideoView.setVideoPath(path);
                mVideoView.start();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback paused by onPause goes on when the screen comes back.
        this.mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Playback is released when the screen goes away. onPause only pauses it.
        this.mVideoView.stopPlayback();
    }

}

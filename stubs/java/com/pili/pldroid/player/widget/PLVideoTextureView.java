/* Stand-in for PLDroidPlayer (com.pili.pldroid.player), not the real library: a plain video view that decodes
 * nothing. start() with a path set reports buffering start (buffering indicator shown) and, on the main thread,
 * buffering end (indicator hidden); pause() and stopPlayback() stop it. No error is ever reported. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

public class PLVideoTextureView extends FrameLayout {

    private PLOnInfoListener onInfoListener;
    private View bufferingIndicator;
    private String videoPath;
    private boolean playing;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No picture is drawn, so the aspect ratio changes nothing. */
    public void setDisplayAspectRatio(int ratio) {
    }

    /** Nothing plays to an end, so looping changes nothing. */
    public void setLooping(boolean looping) {
    }

    /** No error is reported by the stand-in. */
    public void setOnErrorListener(PLOnErrorListener listener) {
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void start() {
        if (videoPath == null || playing) {
            return;
        }
        playing = true;
        showBuffering(true);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (playing) {
                showBuffering(false);
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        videoPath = null;
    }

    private void showBuffering(boolean buffering) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(buffering ? View.VISIBLE : View.GONE);
        }
        if (onInfoListener != null) {
            onInfoListener.onInfo(buffering ? PLOnInfoListener.MEDIA_INFO_BUFFERING_START : PLOnInfoListener.MEDIA_INFO_BUFFERING_END, 0);
        }
    }
}
